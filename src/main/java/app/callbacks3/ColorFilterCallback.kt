package app.callbacks3

import android.graphics.Color
import android.widget.ImageView
import app.colors.ColorPreviewHolder

class ColorFilterCallback(private val binding: ColorPreviewHolder, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) = applyColor(p1 as String)

    /**
     * Mode 0 tints the primary preview, 1 the secondary and any other mode the tertiary.
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse.
     */
    fun applyColor(col: String) {
        when(mode) {
            0 -> (binding.views.primaryColorPreview as ImageView).setColorFilter(Color.parseColor(col))
            1 -> (binding.views.secondaryColorPreview as ImageView).setColorFilter(Color.parseColor(col))
            else -> (binding.views.tertiaryColorPreview as ImageView).setColorFilter(Color.parseColor(col))
        }
    }
}
