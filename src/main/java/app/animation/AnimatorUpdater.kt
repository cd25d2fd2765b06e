package app.animation

import android.animation.ValueAnimator
import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import app.layout.LayoutHolder
import com.google.android.material.datepicker.ContentBinding
import it.galremex.changercloud.MainActivity

/**
 * Kind picks the effect: 0 and 1 fade a view, 2 and any other kind set a height in pixels.
 */
class AnimatorUpdater(val kind: Int, val target: Any) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(anim: ValueAnimator) {
        when (kind) {
            0 -> {
                val holder = target as FadeTarget
                val fraction = anim.animatedValue as Float

                // This alpha takes a 0 to 255 scale, so fraction 0.5 gives 127, while holder.alpha
                // keeps the raw fraction.
                holder.view.alpha = (255 * fraction).toInt()
                holder.alpha = fraction
            }

            1 -> {
                val holder = target as LayoutHolder
                val fraction = anim.animatedValue as Float

                holder.view.alpha = fraction
            }

            2 -> {
                val activity = target as MainActivity
                val value = anim.animatedValue as Int

                ((activity.binding.contentMain as ContentBinding).h as RelativeLayout).layoutParams.height = value
                ((activity.binding.contentMain as ContentBinding).h as RelativeLayout).requestLayout()
            }

            else -> {
                val view = target as LinearLayoutCompat
                val value = anim.animatedValue as Int

                view.layoutParams.height = value
                // Without requestLayout the new height is not measured or laid out again.
                view.requestLayout()
            }
        }
    }
}
