package app.callbacks3;

import android.content.SharedPreferences;

import app.prefs.PrefsHelper;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.datepicker.ContentBinding;
import com.google.android.material.slider.Slider;

import it.galremex.changercloud.R;
import it.galremex.changercloud.fragment.EffectsFragment;

import ui.button.OnSelectedListener;

/**
 * Switches the three effect sliders between the home and lock value sets when the toggle selection
 * changes.
 */
public final class SliderChangeListener implements OnSelectedListener {
   public final EffectsFragment fragment;
   public final Slider blurSlider;
   public final PrefsHelper prefService;
   public final Slider dimSlider;
   public final Slider greySlider;

   public SliderChangeListener(EffectsFragment fragment, Slider blurSlider, PrefsHelper prefService, Slider dimSlider, Slider greySlider) {
      this.fragment = fragment;
      this.blurSlider = blurSlider;
      this.prefService = prefService;
      this.dimSlider = dimSlider;
      this.greySlider = greySlider;
   }

   @Override
   public final void onSelected(int checkedId) {
      int defaultId = EffectsFragment.DEFAULT_ID;
      EffectsFragment fragment = this.fragment;
      Slider blurSlider = this.blurSlider;
      PrefsHelper prefService = this.prefService;
      Slider dimSlider = this.dimSlider;
      Slider greySlider = this.greySlider;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Intrinsics.checkNotNullParameter(blurSlider, "$blurSlider");
      Intrinsics.checkNotNullParameter(prefService, "$prefService");
      Intrinsics.checkNotNullParameter(dimSlider, "$dimSlider");
      Intrinsics.checkNotNullParameter(greySlider, "$greySlider");
      ContentBinding binding = fragment.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      } else {
         // Ignores callbacks for buttons other than the one now checked, such as the button being
         // unchecked.
         if (checkedId == ((MaterialButtonToggleGroup)binding.h).getCheckedButtonId()) {
            boolean homeSelected;
            if (checkedId == R.id.effects_home) {
               homeSelected = true;
            } else {
               homeSelected = false;
            }

            // homeSelected is set before the sliders are loaded. A value listener that reads it
            // therefore writes to the newly chosen key set.
            fragment.homeSelected = homeSelected;
            // The shared flag holds the inverse, true when the lock set is active.
            ThemeConstants.effectsLocked.setValue(!homeSelected);
            String key;
            if (fragment.homeSelected) {
               key = "blur_amount";
            } else {
               key = "lock_blur_amount";
            }

            // Missing keys fall back to 20 for blur, 75 for dim and 0 for grey. Lock keys carry a
            // "lock_" prefix.
            blurSlider.setValue((float)((SharedPreferences)prefService.secondary).getInt(key, 20));
            if (fragment.homeSelected) {
               key = "dim_amount";
            } else {
               key = "lock_dim_amount";
            }

            dimSlider.setValue((float)((SharedPreferences)prefService.secondary).getInt(key, 75));
            if (fragment.homeSelected) {
               key = "grey_amount";
            } else {
               key = "lock_grey_amount";
            }

            greySlider.setValue((float)((SharedPreferences)prefService.secondary).getInt(key, 0));
         }

      }
   }
}
