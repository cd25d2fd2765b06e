/*
 * On confirm, this converts the minute, hour and day values shared with the sliders into seconds,
 * saves the total as the frequency preference and notifies the wallpaper engine.
 */
package app.settings

import android.content.DialogInterface
import app.cloud.ChangeEventType
import app.events.ChangePreferenceEvent
import kotlin.jvm.internal.Ref

class FrequencyConfirmListener(private val owner: ColorPickerHelper, private val minuteValue: Ref.IntRef, private val hourValue: Ref.IntRef, private val dayValue: Ref.IntRef) :
   DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
       // Frequency is stored in seconds.
       val newFrequency = minuteValue.element*60 + hourValue.element*3600 + dayValue.element*86400
       // For example, 30 minutes, 2 hours and 1 day give 1800 + 7200 + 86400 = 95400 seconds; note
       // that the value comes before the key.
       owner.prefs.setIntPref(newFrequency, "setting_frequency")
       owner.eventService.notifyWallpaperEngine(ChangePreferenceEvent(ChangeEventType.CHANGE_PREFERENCE))
    }
 }
