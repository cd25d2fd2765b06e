// Stand-in for app.animation.FadeTarget: the unidentified library class whose animator lambda R8 merged as
// AnimatorUpdater kind 0: it fades a drawable (an int alpha, 0..255) and records the float fraction it reached.
package app.animation

import android.graphics.drawable.Drawable

abstract class FadeTarget(@JvmField val view: Drawable) {
    @JvmField
    var alpha = 0f
}
