/*
 * Handles a button press for several dialogs, with kind choosing the branch and how the three
 * untyped constructor values are cast. Kind 0 passes the picked color on and stores it first in a
 * recent-colors list in preferences. Kind 1 saves the tapped entry's value and reports its id.
 * Kind 2 sets a shared flag and returns the chosen folder. Kind 3 delegates to updateSelection,
 * and any other kind clears a multi-choice state and cancels the dialog.
 */
package app.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.widget.EditText
import app.convert.Converters
import app.model.FolderItem
import app.model.ItemData
import app.settings.FolderPicker
import app.settings.isGoogleDrive
import app.settings.updateSelection
import app.storage.PrefsHolder
import app.tasks.GestureService
import com.github.dhaval2404.colorpicker.ColorPickerView
import it.galremex.changercloud.R
import kotlin.jvm.internal.Ref.BooleanRef
import org.json.JSONArray

class DialogClickListener(
    val primary: Any,
    val secondary: Any,
    val extra: Any,
    val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val picker = primary as ColorPickerView
                val builder = secondary as PickerDialogBuilder
                val prefs = extra as PrefsHolder

                val pickedColor = picker.getColor()
                // Masking with 0xFFFFFF drops the alpha byte so the hex always has six digits; for
                // example 0xFF336699 gives "#336699".
                val hex = String.format("#%06x", 16777215 and pickedColor)

                builder.listener?.onColorSelected(pickedColor, hex)

                // Aggiorna lo storico recenti (max 10)
                val recentColors = prefs.recentColors().toMutableList()
                // A recent color counts as the same when every channel is within 50 of the picked one
                val existingIndex = recentColors.indexOfFirst { existing ->
                    val pc = if (hex.isBlank()) 0 else Color.parseColor(hex)
                    // A blank stored entry counts as color 0, with all channels 0, so it matches
                    // any pick whose channels are all at most 50.
                    val ec = if (existing.isBlank()) 0 else Color.parseColor(existing)
                    Color.red(pc) >= Color.red(ec) - 50 && Color.red(pc) <= Color.red(ec) + 50 &&
                            Color.green(pc) >= Color.green(ec) - 50 && Color.green(pc) <= Color.green(ec) + 50 &&
                            Color.blue(pc) >= Color.blue(ec) - 50 && Color.blue(pc) <= Color.blue(ec) + 50
                }

                // A near match is removed and then re-added at the front, so similar colors are
                // not stored twice and the newest is first.
                if (existingIndex >= 0) {
                    recentColors.removeAt(existingIndex)
                }
                // With 10 or more entries left, the last one is dropped, so after the insert a
                // list that had 10 still has 10.
                if (recentColors.size >= 10) {
                    recentColors.removeAt(recentColors.size - 1)
                }
                recentColors.add(0, hex)

                // The list is saved as a JSON array string under recent_colors; apply writes it in
                // the background.
                val serialized = JSONArray(recentColors).toString()
                val editor = prefs.prefs.edit()
                editor.putString("recent_colors", serialized)
                editor.apply()
            }
            1 -> {
                val service = primary as GestureService
                val item = secondary as ItemData
                val refresh = extra as Function1<Any?, Any?>

                // which is the tapped row's position and is used directly as an index into
                // entries, so the rows must be in the same order.
                val entry = service.entries.get(which)
                service.prefsHelper.setStringPref(item.key, Converters.asString(entry.value))
                refresh.invoke(entry.id)
            }
            2 -> {
                val refreshed = primary as BooleanRef
                val picker = secondary as FolderPicker
                val callback = extra as Function1<Any?, Any?>

                // The flag is shared by reference, so whoever created this BooleanRef sees true
                // once this button is pressed.
                refreshed.element = true

                // The last entry is the result; with none, a root item is built whose second field
                // is "root" only for a Google Drive profile.
                val lastIndex = picker.entries.size - 1
                val result = if (lastIndex >= 0) {
                    picker.entries.get(lastIndex) as FolderItem
                } else if (isGoogleDrive(picker.profile)) {
                    FolderItem(28, "root", picker.activity.getString(R.string.profile_folder_root_name), null)
                } else {
                    FolderItem(28, "", picker.activity.getString(R.string.profile_folder_root_name), null)
                }

                callback.invoke(result)
            }
            3 -> {
                val editText = primary as EditText
                val items = secondary as ArrayList<String>
                val selected = extra as ArrayList<String>

                updateSelection(editText, items, selected)
            }
            else -> {
                val entries = primary as ArrayList<String>
                val checkedItems = secondary as BooleanArray
                val editText = extra as EditText

                for (i in 0 until entries.size) {
                    checkedItems[i] = false
                    entries.clear()
                    editText.setText("")
                }

                // cancel rather than dismiss, so a cancel listener set on the dialog also runs.
                dialog.cancel()
            }
        }
    }
}
