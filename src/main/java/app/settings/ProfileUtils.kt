/*
 * These checks go by the ordinal of the profile's type, so they depend on the declaration order of
 * ImageSource, unlike the name-based checks in Helpers.kt. updateSelection casts every item to
 * ChoiceItem, so a list holding anything else throws ClassCastException.
 */
package app.settings

import android.widget.EditText
import app.wallpaper2.ProfileEntity
import model.ChoiceItem

// Source checks by the position of the profile's type in ImageSource, as SetWallpaperController
// dispatches on it: 3 Google Drive, 4 Dropbox, 5 OneDrive.
fun isGoogleDrive(profile: ProfileEntity): Boolean = profile.type.ordinal == 3

/**
 * If ImageSource is reordered, these checks change what they return without any error.
 */
fun isDropbox(profile: ProfileEntity): Boolean = profile.type.ordinal == 4

fun isOneDrive(profile: ProfileEntity): Boolean = profile.type.ordinal == 5

/**
 * Shows the chosen entries in editText: the labels of the items (ChoiceItem) whose value is in
 * selected, in the items' order, joined by ", ".
 */
fun updateSelection(editText: EditText, items: List<*>, selected: List<*>) {
    // E.g. items with values a, b, c and labels A, B, C and selected [c, a] show "A, C"; an empty
    // selection clears the field.
    editText.setText(items.map { it as ChoiceItem }.filter { selected.contains(it.value) }.joinToString(", ") { it.label })
}
