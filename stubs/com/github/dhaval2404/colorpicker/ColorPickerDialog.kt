// Stand-in for com.github.dhaval2404.colorpicker.ColorPickerDialog and its Builder (library
// com.github.Dhaval2404:ColorPicker, JitPack only). Only the Builder members the app calls: setTitle,
// setDefaultColor, setColorListener and show. The dialog shows a colour wheel with a preview swatch;
// OK reports the colour to the listener and stores it among the recent colours. `colorListener` is
// public here because the app holds a copy of the library code that reads it.
package com.github.dhaval2404.colorpicker

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.github.dhaval2404.colorpicker.listener.ColorListener
import com.github.dhaval2404.colorpicker.util.SharedPref
import com.google.android.material.card.MaterialCardView

class ColorPickerDialog private constructor(
    val context: Context,
    val title: String,
    val defaultColor: String,
    var colorListener: ColorListener?
) {
    // The fields are public (title, selectedColor, listener, context) because the app holds a copy of the
    // library's setters (ColorPickerHelper) that writes them directly.
    open class Builder(@JvmField val context: Context) {
        @JvmField var title = "Pick Color"
        @JvmField var selectedColor = ""
        @JvmField var listener: ColorListener? = null

        fun setTitle(title: String): Builder = apply { this.title = title }

        fun setDefaultColor(color: String): Builder = apply { this.selectedColor = color }

        fun setColorListener(listener: (Int, String) -> Unit): Builder = apply {
            this.listener = object : ColorListener {
                override fun onColorSelected(color: Int, colorHex: String) = listener(color, colorHex)
            }
        }

        fun build(): ColorPickerDialog = ColorPickerDialog(context, title, selectedColor, listener)

        fun show() = build().show()
    }

    fun show() {
        val picker = ColorPickerView(context)
        val preview = MaterialCardView(context)
        val start = if (defaultColor.isBlank()) Color.WHITE else Color.parseColor(defaultColor)
        picker.setColor(start)
        preview.setCardBackgroundColor(start)
        picker.setColorListener { color, _ -> preview.setCardBackgroundColor(color) }
        val density = context.resources.displayMetrics.density
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        val padding = (24 * density).toInt()
        layout.setPadding(padding, padding, padding, 0)
        layout.addView(picker, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        layout.addView(preview, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (40 * density).toInt()))
        val sharedPref = SharedPref(context)
        AlertDialog.Builder(context)
            .setTitle(title)
            .setView(layout)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val color = picker.getColor()
                val colorHex = String.format("#%06x", 0xFFFFFF and color)
                colorListener?.onColorSelected(color, colorHex)
                sharedPref.addColor(colorHex)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
