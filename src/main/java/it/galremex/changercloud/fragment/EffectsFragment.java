package it.galremex.changercloud.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import app.callbacks3.CheckedChangeListener;
import app.callbacks3.SliderChangeListener;
import app.callbacks3.SliderValueListener;
import app.callbacks3.ThemeConstants;
import app.prefs.PrefsHelper;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.datepicker.ContentBinding;
import com.google.android.material.slider.Slider;

import it.galremex.changercloud.R;

/**
 * The Effects tab: blur, dim and grey of the wallpaper, as two sets (home screen and lock screen,
 * keys "blur_amount" and "lock_blur_amount" and so on). The toggle picks the set the sliders edit
 * (SliderChangeListener) and tells the wallpaper engine which one is being edited
 * (ThemeConstants.effectsLocked), each slider stores its value when released (SliderValueListener),
 * and "link effects" makes the lock screen use the home set (CheckedChangeListener 0).
 */
public final class EffectsFragment extends Fragment {
   public static final int DEFAULT_ID;
   /**
    * The R8-merged view binding: root the ScrollView, b/c/f the blur, dim and grey sliders, d and e
    * the home and lock buttons, g the link checkbox, h the home/lock toggle group.
    */
   public ContentBinding binding;
   /** True while the sliders show the home set. */
   public boolean homeSelected = true;

   static {
      DEFAULT_ID = 0;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_effects, container, false);
      Slider blurSlider = view.findViewById(R.id.effects_blur);
      Slider dimSlider = view.findViewById(R.id.effects_dim);
      Slider greySlider = view.findViewById(R.id.effects_grey);
      MaterialButton homeButton = view.findViewById(R.id.effects_home);
      MaterialButton lockButton = view.findViewById(R.id.effects_lock);
      CheckBox linkEffects = view.findViewById(R.id.effects_link);
      MaterialButtonToggleGroup screenToggle = view.findViewById(R.id.effects_screen);
      binding = new ContentBinding(view, blurSlider, dimSlider, homeButton, lockButton, greySlider, linkEffects, screenToggle);

      PrefsHelper prefService = new PrefsHelper(requireContext(), 15);
      // Linked effects keep the toggle on the home set, with both buttons disabled.
      boolean linked = ((SharedPreferences) prefService.secondary).getBoolean("link_effects", false);
      linkEffects.setChecked(linked);
      homeButton.setEnabled(!linked);
      lockButton.setEnabled(!linked);
      linkEffects.setOnCheckedChangeListener(new CheckedChangeListener(prefService, 0, this));

      SliderChangeListener screenListener = new SliderChangeListener(this, blurSlider, prefService, dimSlider, greySlider);
      screenToggle.addOnButtonCheckedListener((group, checkedId, isChecked) -> screenListener.onSelected(checkedId));
      // The tab opens on the home set; checking it loads the sliders' values.
      screenToggle.check(R.id.effects_home);

      blurSlider.addOnSliderTouchListener(new SliderValueListener(prefService, this, 0));
      dimSlider.addOnSliderTouchListener(new SliderValueListener(prefService, this, 1));
      greySlider.addOnSliderTouchListener(new SliderValueListener(prefService, this, 2));
      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Leaving the tab ends the editing of the lock set: the engine shows the home effects again.
      ThemeConstants.effectsLocked.setValue(false);
   }
}
