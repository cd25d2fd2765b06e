// Stand-in for com.github.dhaval2404.colorpicker.ColorPickerDialog and its Builder (library
// com.github.Dhaval2404:ColorPicker, JitPack only). Only the Builder members the app calls: setTitle,
// setDefaultColor, setColorListener and show. The dialog shows a colour wheel with a preview swatch
// and a row of the recent colours (tapping one picks it); OK reports the colour to the listener and
// stores it among the recent colours. `colorListener` is public here because the app holds a copy of
// the library code that reads it; show(okListener) lets the app's copy of the OK lambda (R8-merged
// into app.dialog.DialogClickListener kind 0, given by app.dialog.PickerDialogBuilder) run on OK.
package com.github.dhaval2404.colorpicker

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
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

        open fun show() = build().show()
    }

    /**
     * The library's show() takes no argument; here a non-null okListener supplies the OK handler,
     * and then colorListener is never called and the colour is not added to the recent colours.
     */
    fun show(okListener: ((ColorPickerView) -> DialogInterface.OnClickListener)? = null) {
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
        val recent = LinearLayout(context)
        val swatch = (32 * density).toInt()
        for (hex in sharedPref.getRecentColors()) {
            val view = View(context)
            view.setBackgroundColor(Color.parseColor(hex))
            view.contentDescription = hex
            view.setOnClickListener {
                picker.setColor(Color.parseColor(hex))
                preview.setCardBackgroundColor(Color.parseColor(hex))
            }
            recent.addView(view, LinearLayout.LayoutParams(swatch, swatch).apply { setMargins(0, swatch / 4, swatch / 4, 0) })
        }
        layout.addView(recent)
        AlertDialog.Builder(context)
            .setTitle(title)
            .setView(layout)
            .setPositiveButton(android.R.string.ok, okListener?.invoke(picker) ?: DialogInterface.OnClickListener { _, _ ->
                val color = picker.getColor()
                val colorHex = String.format("#%06x", 0xFFFFFF and color)
                colorListener?.onColorSelected(color, colorHex)
                sharedPref.addColor(colorHex)
            })
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
