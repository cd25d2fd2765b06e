// Stand-in for com.google.android.material.slider.Slider.OnSliderTouchListener (R8 name
// slider.SliderListener): onValueChange(slider) is onStopTrackingTouch(slider), the value stored once
// the user lets go of the slider (SliderValueListener). Nothing is done when a touch starts.
package slider;

import com.google.android.material.slider.Slider;

public interface SliderListener extends Slider.OnSliderTouchListener {
    void onValueChange(Slider slider);

    @Override
    default void onStartTrackingTouch(Slider slider) { }

    @Override
    default void onStopTrackingTouch(Slider slider) { onValueChange(slider); }
}
