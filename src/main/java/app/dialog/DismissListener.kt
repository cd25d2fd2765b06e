/*
 * Dismisses the dialog it is attached to whenever its button is clicked, whatever button index
 * arrives in which.
 */
package app.dialog

import android.content.DialogInterface

/**
 * Cancel button of the app's dialogs: it only closes the dialog. kind tells the callers apart
 * (1 folder chooser, 2 frequency, 3 timetables, 4 multi-choice); all behave the same.
 */
class DismissListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
