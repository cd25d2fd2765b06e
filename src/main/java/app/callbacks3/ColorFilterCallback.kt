/*
 * Tints one of three color swatches in the settings binding with a parsed color string. Mode 0
 * tints the primary swatch, mode 1 the secondary, and any other mode the tertiary.
 */
package app.callbacks3

import android.graphics.Color
import android.widget.ImageView
import databinding.FragmentSettingsBinding as ColorPreviewHolder

class ColorFilterCallback(private val binding: ColorPreviewHolder, private val mode: Int) : (Any?) -> Unit {
    /**
     * The argument must be a String. Null or any other type fails the cast and throws.
     */
    override fun invoke(p1: Any?) = applyColor(p1 as String)

    fun applyColor(col: String) {
        when(mode) {
            0 -> (binding.customColors.colorPrimary as ImageView).setColorFilter(Color.parseColor(col))
            1 -> (binding.customColors.colorSecondary as ImageView).setColorFilter(Color.parseColor(col))
            else -> (binding.customColors.colorTertiary as ImageView).setColorFilter(Color.parseColor(col))
        }
    }
}
