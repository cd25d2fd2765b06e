/*
 * Routes clicks from many views through one listener class. The index fixed at construction picks
 * a branch in onClick, and that branch casts target to the type it needs, so the pair must match
 * or the cast throws ClassCastException. The branches pick a palette color, clear or mask text
 * fields, trigger a manual wallpaper change with a cooldown, open settings or profile management,
 * and step back through folder history.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.method.PasswordTransformationMethod
import android.view.Menu
import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.cloud.ChangeEventType
import app.events.ChangePreferenceEvent
import app.prefs.PrefsHelper
import app.settings.FolderPicker
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.datepicker.m_2
import g6.d_2
import g6.k_2
import g6.u_2
import it.galremex.changercloud.MainActivity
import it.galremex.changercloud.ManageProfileActivity
import it.galremex.changercloud.MyApp
import it.galremex.changercloud.R
import it.galremex.changercloud.fragment.ProfilesFragment
import java.util.Date

// Shared click listener; index selects the action performed on target.
class ClickDispatcher(private val index: Int,
                      private val target: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val palette = target as ColorPalette
                // Each swatch's tag must be an Int index into colors; a tag at or past colors.size
                // makes the click do nothing.
                val position = view.tag as Int
                val colors = palette.colors
                if (position < colors.size) {
                    val color = if (position < colors.size) colors[position] else palette.defaultColor
                    // The listener receives both the parsed int color and the original color
                    // string.
                    palette.listener?.onColorSelected(Color.parseColor(color), color)
                }
            }
            1 -> {
                (target as m_2).l()
                throw NullPointerException()
            }
            2 -> {
                val delegate = target as d_2
                val editText: EditText? = delegate.i
                if (editText != null) {
                    editText.text?.clear()
                    delegate.q()
                }
            }
            3 -> (target as k_2).u()
            4 -> {
                val delegate = target as u_2
                val field = delegate.f
                if (field != null) {
                    // Read before swapping the transformation method so the caret can be put back
                    // afterwards; a negative value means there is no selection, and nothing is
                    // restored then.
                    val selectionEnd = field.selectionEnd
                    val current = delegate.f
                    // Toggles masking: a masked field becomes plain text, and any other field
                    // becomes masked.
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        delegate.f.transformationMethod = null
                    } else {
                        delegate.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        delegate.f.setSelection(selectionEnd)
                    }
                    delegate.q()
                }
            }
            5 -> {
                val service = target as PrefsHelper
                val time = Date().time
                // Manual changes are ignored for 3 seconds after the previous one.
                if ((service.secondary as MyApp).lastManualChange + 3000 > time) {
                    Toast.makeText(service.primary as Context, R.string.error_set_wp_manual_wait, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(service.primary as Context, R.string.alert_wp_change_in_progress, Toast.LENGTH_SHORT).show()
                    (service.secondary as MyApp).lastManualChange = time
                    service.notifyWallpaperEngine(ChangePreferenceEvent(ChangeEventType.MANUAL))
                }
            }
            6 -> {
                val activity = target as MainActivity
                // Going through the bottom navigation menu runs the same action as tapping the
                // settings item.
                val menu: Menu = (activity.binding.contentMain.b as BottomNavigationView).menu
                menu.performIdentifierAction(R.id.settingsFragment, 0)
            }
            7 -> {
                val fragment = target as ProfilesFragment
                val intent = Intent(fragment.requireContext(), ManageProfileActivity::class.java)
                fragment.startActivity(intent)
            }
            else -> {
                val picker = target as FolderPicker
                val history = picker.entries
                // Drops the last history entry and reloads the entry before it; with no entry
                // left, loadFolder gets null.
                history.removeLastOrNull()
                if (history.isNotEmpty()) {
                    picker.loadFolder(history[history.size - 1].id)
                } else {
                    picker.loadFolder(null)
                }
            }
        }
    }
}
