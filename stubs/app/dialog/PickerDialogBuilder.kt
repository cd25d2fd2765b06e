// Stand-in for com.github.dhaval2404.colorpicker.ColorPickerDialog.Builder (R8 name app.dialog.PickerDialogBuilder):
// extends the colour picker replacement's Builder, whose fields (context, title, selectedColor, listener) and
// show() the app uses. R8 merged the dialog into it: its OK lambda is the app's DialogClickListener kind 0
// (picker, this builder, the recent-colours store), which show() hands to the replacement's dialog.
package app.dialog

import android.content.Context
import app.storage.PrefsHolder
import com.github.dhaval2404.colorpicker.ColorPickerDialog

class PickerDialogBuilder(context: Context) : ColorPickerDialog.Builder(context) {
    override fun show() = build().show { picker -> DialogClickListener(picker, this, PrefsHolder(context), 0) }
}
