// Stand-in for com.github.dhaval2404.colorpicker.ColorPickerDialog.Builder (R8 name app.dialog.PickerDialogBuilder):
// extends the colour picker replacement's Builder, whose fields (context, title, selectedColor, listener) and
// show() the app uses.
package app.dialog

import android.content.Context
import com.github.dhaval2404.colorpicker.ColorPickerDialog

class PickerDialogBuilder(context: Context) : ColorPickerDialog.Builder(context)
