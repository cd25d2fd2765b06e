/*
 * Serves the day slider when variant is 0 and the minute slider for any other variant. It stores
 * the slider's value, truncated to an Int, in sliderValue, then updates the short-interval warning
 * and the summary text from all three shared values.
 */
package app.settings

import android.view.View
import android.widget.TextView
import com.google.android.material.slider.BaseOnChangeListener
import com.google.android.material.slider.Slider
import it.galremex.changercloud.R
import kotlin.jvm.internal.Ref

class SliderInfoListener(private val sliderValue: Ref.IntRef, private val negativeAlertText: TextView, private val otherValue: Ref.IntRef, private val remainingValue: Ref.IntRef, private val infoText: TextView, private val owner: ColorPickerHelper, private val variant: Int) : Slider.OnChangeListener {
   override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
      updateFrequencyInfo(slider,value)
   }

   /**
    * Only value is read here; the slider argument is unused.
    */
   fun updateFrequencyInfo(slider: Slider, value: Float) {
      when(variant){
         // Day slider: otherValue holds minutes, remainingValue holds hours
         0 -> {
               sliderValue.element = value.toInt()
               // The warning shows only when days and hours are zero and minutes are 30 or less;
               // for example, 0 days, 0 hours and 20 minutes shows it.
               negativeAlertText.visibility = if(otherValue.element < 31 && remainingValue.element < 1 && sliderValue.element < 1) View.VISIBLE else View.GONE
               infoText.text = owner.context.getString(R.string.pref_manage_frequency_text, sliderValue.element, remainingValue.element, otherValue.element)
            }
         // Minute slider: otherValue holds hours, remainingValue holds days
         else ->  {
            sliderValue.element = value.toInt()
            negativeAlertText.visibility = if(sliderValue.element < 31 && otherValue.element < 1 && remainingValue.element < 1) View.VISIBLE else View.GONE
            // The arguments keep the string's day, hour, minute order, so the minute value goes
            // last.
            infoText.text = owner.context.getString(R.string.pref_manage_frequency_text, remainingValue.element, otherValue.element, sliderValue.element)
         }
      }
   }
}
