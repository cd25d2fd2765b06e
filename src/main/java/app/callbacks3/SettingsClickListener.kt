/*
 * Opens settings dialogs or the about screen on click. Mode 0 builds one of two dialogs based on
 * the saved time type. Type 1 gives a frequency picker whose day, hour and minute sliders start
 * from the stored setting_frequency value. Any other type gives a timetable editor listing the
 * comma-separated setting_timetables entries, sorted numerically. The slider listeners and the
 * confirm button share the same IntRef holders, so one object sees what another changes. Any other
 * mode starts AboutActivity.
 */
package app.callbacks3

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import it.galremex.changercloud.R
import it.galremex.changercloud.activity.AboutActivity
import it.galremex.changercloud.fragment.SettingsFragment
import kotlin.jvm.internal.Ref
import app.ui.list.SettingsAdapter as ChooseTimetablesAdapter
import app.settings.DialogActions
import app.settings.MinuteSliderListener
import app.settings.FrequencyConfirmListener
import app.settings.SliderInfoListener
import app.about.ActionClickListener
import app.dialog.DismissListener

class SettingsClickListener(private val fragment: SettingsFragment, private val mode: Int) : View.OnClickListener {
    @SuppressLint("InflateParams")
    override fun onClick(p0: View?) {
        when(mode) {
            0 -> {
                // Only time type 1 opens the frequency dialog; every other value falls through to
                // the timetable dialog.
                if (fragment.prefService.getTimeType() == 1) {
                    val helper = fragment.frequencyHelper
                    // The default of 3600 when unset splits below into 0 days, 1 hour and 0
                    // minutes.
                    val seconds = ((helper.prefs.secondary as SharedPreferences).getInt("setting_frequency",3600))
                    helper.context.let { ctx ->
                        AlertDialog.Builder(ctx).run {
                            setTitle(R.string.choose_frequency)
                            // The layout is inflated with a null parent, which the lint
                            // suppression above covers, and then set as the dialog's view.
                            LayoutInflater.from(ctx).inflate(R.layout.layout_choose_frequency, null).let {
                                setView(it)
                                (it.findViewById<View>(com.microsoft.identity.msal.R.id.text) as TextView).let { text ->
                                    (it.findViewById<View>(R.id.negative_alert_text) as TextView).let { negative_alert_text ->
                                        (it.findViewById<View>(R.id.min_time) as TextView).run {
                                            this.text = ctx.getString(R.string.pref_manage_frequency_min_n_minutes, 10)
                                        }
                                        (it.findViewById<View>(R.id.days) as Slider).let { sld_days ->
                                            (it.findViewById<View>(R.id.hours) as Slider).let { sld_hours ->
                                                (it.findViewById<View>(R.id.minutes) as Slider).let { sld_minutes ->
                                                    var minutes: Ref.IntRef = Ref.IntRef()
                                                    // Minutes are the remainder within the hour: 5400
                                                    // gives (5400 % 3600) / 60 = 30.
                                                    minutes.element = (seconds % 3600) / 60
                                                    var hours: Ref.IntRef = Ref.IntRef()
                                                    // Hours subtract the minute count and then use
                                                    // integer division: 5400 gives (5400 - 30) % 86400 /
                                                    // 3600 = 1.
                                                    hours.element = (seconds - minutes.element) % 86400 / 60 / 60
                                                    var days: Ref.IntRef = Ref.IntRef()
                                                    // For 90000 the minutes are 0 and the hours 1, and
                                                    // this gives 90000 % 691200 / 86400 = 1 day.
                                                    days.element = (seconds - minutes.element - minutes.element) % 691200 / 60 / 60 / 24
                                                    // With zero days and zero hours, minutes are raised
                                                    // to at least 10, and the minute slider's floor
                                                    // moves to 10 to match the minimum label set above.
                                                    if (hours.element < 1 && days.element < 1) {
                                                        if (minutes.element < 10) {
                                                            minutes.element = 10
                                                        }
                                                        sld_minutes.valueFrom = 10.0f
                                                        // After the clamp, totals of 10 to 30 minutes show
                                                        // the warning text.
                                                        if (minutes.element < 31) {
                                                            negative_alert_text.visibility = View.VISIBLE
                                                        }
                                                    }
                                                    // The summary uses the clamped values, so a stored
                                                    // 300 reads as 0 days, 0 hours and 10 minutes.
                                                    text.text = ctx.getString(R.string.pref_manage_frequency_text,days.element,hours.element,minutes.element)
                                                    // Each slider is given its value before its listener
                                                    // is attached, so the initial value does not trigger
                                                    // the listener.
                                                    sld_days.value = days.element.toFloat()
                                                    // The same days, hours and minutes holders go to
                                                    // every slider listener and to the confirm listener,
                                                    // so a change made through one slider is seen by the
                                                    // others.
                                                    sld_days.addOnChangeListener(SliderInfoListener(days, negative_alert_text, minutes, hours, text, helper, 0))
                                                    sld_hours.value = hours.element.toFloat()
                                                    sld_hours.addOnChangeListener(MinuteSliderListener(hours, days, minutes, sld_minutes, negative_alert_text, text, helper))
                                                    sld_minutes.value = minutes.element.toFloat()
                                                    sld_minutes.addOnChangeListener(SliderInfoListener(minutes, negative_alert_text, hours, days, text, helper, 1))
                                                    // The confirm listener receives the helper and the
                                                    // same holders the sliders update.
                                                    setPositiveButton(R.string.confirm, FrequencyConfirmListener(helper, minutes, hours, days))
                                                    setNegativeButton(R.string.cancel, DismissListener(2))
                                                    show()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    fragment.timetableHelper.let { helper ->
                        var stringtt = helper.prefs.getStringPref("setting_timetables","0,720")
                        helper.context.let { ctx ->
                            AlertDialog.Builder(ctx).run {
                                setTitle(R.string.manage_timetables)
                                LayoutInflater.from(ctx).inflate(R.layout.layout_choose_timetables, null).let {
                                    setView(it)
                                    (it.findViewById<View>(R.id.min_time) as TextView).run {
                                        this.text = ctx.getString(R.string.pref_manage_frequency_min_n_minutes_timetables, 10)
                                    }
                                        // The stored string is split on commas into a fresh list
                                        // held on the helper, which the adapter and the add
                                        // handler also receive.
                                        helper.timetables = ArrayList(stringtt.split(","))
                                        // An empty preference splits into one empty entry, and
                                        // this size check keeps that entry out of the Int parse. A
                                        // non-numeric entry in a longer list throws
                                        // NumberFormatException.
                                        if (helper.timetables.size > 1)
                                            helper.timetables.sortBy { it -> it.toInt() }
                                        val recycler = it.findViewById<RecyclerView>(R.id.recycler).apply { itemAnimator = null }
                                        // The adapter is stored on the helper as timetableStore,
                                        // where any listener holding the helper can reach it.
                                        helper.timetableStore = ChooseTimetablesAdapter(ctx, helper.timetables, helper)
                                        recycler.layoutManager = LinearLayoutManager(ctx)
                                        recycler.adapter = helper.timetableStore
                                        var picker = it.findViewById<TimePicker>(R.id.timepicker)
                                        // The add icon's listener gets the time picker and the
                                        // helper, which holds the same timetables list the adapter
                                        // shows.
                                        it.findViewById<ImageView>(com.microsoft.identity.msal.R.id.add).setOnClickListener(ActionClickListener(picker, 3, helper))
                                    setPositiveButton(R.string.confirm, DialogActions(0,helper))
                                    setNegativeButton(R.string.cancel, DismissListener(3))
                                    show()
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                val about = Intent(fragment.activity, AboutActivity::class.java)
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity.
                fragment.requireActivity().startActivity(about)
            }
        }
    }
}
