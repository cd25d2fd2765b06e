// Stand-in for the anonymous com.github.dhaval2404.colorpicker.listener.ColorListener that
// ColorPickerDialog.Builder.setColorListener(lambda) creates (R8 name app.dialog.PickerClickListener, kind 0):
// onColorSelected hands the colour on to the lambda.
package app.dialog

import com.github.dhaval2404.colorpicker.listener.ColorListener

class PickerClickListener(private val listener: (Int, String) -> Unit, private val kind: Int) : ColorListener {
    override fun onColorSelected(color: Int, colorHex: String) = listener(color, colorHex)
}
