/*
 * The slider's value becomes the hour count, which is shared through IntRefs with the minute and
 * day values; the listener keeps minutes at 10 or more when hours and days are both zero, toggles
 * the short-interval warning and refreshes the summary text.
 */
package app.settings

import android.view.View
import android.widget.TextView
import com.google.android.material.slider.BaseOnChangeListener
import com.google.android.material.slider.Slider
import it.galremex.changercloud.R
import kotlin.jvm.internal.Ref

class MinuteSliderListener(private val hourValue: Ref.IntRef, private val dayValue: Ref.IntRef, private val minuteValue: Ref.IntRef, private val minuteSlider: Slider, private val negativeAlertText: TextView, private val infoText: TextView, private val owner: ColorPickerHelper) :
   Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
       hourValue.element  = value.toInt()
       // With 0 days and 0 hours, 5 minutes is raised to 10 and the minute slider's lower bound
       // becomes 10; otherwise the lower bound goes back to 0.
       if(hourValue.element < 1 && dayValue.element < 1){
          if(minuteValue.element < 10){
             minuteValue.element = 10
             // The value is raised before valueFrom, so it never sits below the new lower bound.
             minuteSlider.value = minuteValue.element.toFloat()
          }
          minuteSlider.valueFrom = 10F
       } else minuteSlider.valueFrom = 0F
       // The warning shows only for 30 minutes or less with no hours or days.
       negativeAlertText.visibility = if(minuteValue.element < 31 && hourValue.element < 1 && dayValue.element < 1) View.VISIBLE else View.GONE
       infoText.text = owner.context.getString(R.string.pref_manage_frequency_text, dayValue.element, hourValue.element, minuteValue.element)
    }
 }
