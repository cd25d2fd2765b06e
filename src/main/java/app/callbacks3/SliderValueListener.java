/*
 * Saves a slider's value when the finger lifts, not on every move. The variant picks the
 * preference family: 0 for blur, 1 for dim, and any other value for grey. The fragment's
 * homeSelected flag picks the plain key or the lock_ key, so the value goes to whichever side
 * SliderChangeListener last selected.
 */
package app.callbacks3;

import com.google.android.material.slider.Slider;

import app.prefs.PrefsHelper;
import kotlin.jvm.internal.Intrinsics;

import it.galremex.changercloud.fragment.EffectsFragment;

public final class SliderValueListener implements Slider.OnSliderTouchListener {
   public final int variant;
   public final PrefsHelper prefService;
   public final EffectsFragment fragment;

   public SliderValueListener(PrefsHelper prefService, EffectsFragment fragment, int variant) {
      this.variant = variant;
      this.prefService = prefService;
      this.fragment = fragment;
   }

   @Override
   public final void onStartTrackingTouch(Slider slider) {
   }

   @Override
   public final void onStopTrackingTouch(Slider slider) {
      String key;
      PrefsHelper service;
      switch (this.variant) {
         case 0:
            Intrinsics.checkNotNullParameter(slider, "slider");
            service = this.prefService;
            EffectsFragment blurFragment = this.fragment;
            int blurDefaultId = EffectsFragment.DEFAULT_ID;
            if (blurFragment.homeSelected) {
               key = "blur_amount";
            } else {
               key = "lock_blur_amount";
            }

            // The int cast truncates toward zero, so 42.7 is stored as 42.
            service.setIntPref((int)slider.getValue(), key);
            break;
         case 1:
            Intrinsics.checkNotNullParameter(slider, "slider");
            service = this.prefService;
            EffectsFragment dimFragment = this.fragment;
            int dimDefaultId = EffectsFragment.DEFAULT_ID;
            if (dimFragment.homeSelected) {
               key = "dim_amount";
            } else {
               key = "lock_dim_amount";
            }

            service.setIntPref((int)slider.getValue(), key);
            break;
         // Reached by every variant other than 0 and 1.
         default:
            Intrinsics.checkNotNullParameter(slider, "slider");
            service = this.prefService;
            EffectsFragment greyFragment = this.fragment;
            int greyDefaultId = EffectsFragment.DEFAULT_ID;
            if (greyFragment.homeSelected) {
               key = "grey_amount";
            } else {
               key = "lock_grey_amount";
            }

            service.setIntPref((int)slider.getValue(), key);
      }

   }
}
