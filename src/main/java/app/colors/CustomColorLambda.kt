/*
 * Sets one entry of the shared color list to the new color string, saves the whole list
 * comma-joined as a preference, notifies the wallpaper engine and passes the color on to func.
 */
package app.colors

import app.cloud.ChangeEventType
import app.events.ChangePreferenceEvent
import app.settings.ColorPickerHelper

class CustomColorLambda(private val colors: MutableList<String>, private val index: Int, private val settings: ColorPickerHelper, private val func: (String) -> Unit) :
   (Any?, Any?) -> kotlin.Unit {
    override fun invoke(p1: Any?, p2: Any?) {
       (p1 as Number).toInt()
       // p2 must be a String and index must lie within colors; for example, [a, b] with index 1
       // and p2 c saves "a,c".
       colors[index] = p2 as String
       settings.prefs.setStringPref("custom_computed_colors", colors.joinToString(","))
       settings.eventService.notifyWallpaperEngine(ChangePreferenceEvent(ChangeEventType.CHANGE_CUSTOM_COLORS))
       func.invoke(p2)
    }
 }
