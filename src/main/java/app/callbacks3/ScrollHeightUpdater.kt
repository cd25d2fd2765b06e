/*
 * Sets a ScrollView's layout height to each Int frame of a ValueAnimator and requests layout so
 * the height is applied. A non-Int animated value throws.
 */
package app.callbacks3

import android.animation.ValueAnimator
import android.widget.ScrollView

class ScrollHeightUpdater(private val layout: ScrollView, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(p1: ValueAnimator) {
        val animHeight = p1.animatedValue as Int
        layout.layoutParams.height = animHeight
        layout.requestLayout()
    }
}
