package app.callbacks3;

import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.cloud.ChangeEventType;
import app.prefs.PrefsHelper;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.datepicker.ContentBinding;

import databinding.FragmentSettingsBinding;

import app.events.ChangePreferenceEvent;

import it.galremex.changercloud.R;
import it.galremex.changercloud.fragment.EffectsFragment;
import it.galremex.changercloud.fragment.SettingsFragment;

/**
 * Shared checkbox listener. Variant 0 handles the effects link toggle, and any other variant
 * handles the custom colors toggle.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
   public final int variant;
   public final Object first;
   public final Object second;

   public CheckedChangeListener(Object first, int variant, Object second) {
      this.variant = variant;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      switch (this.variant) {
         case 0:
            PrefsHelper prefService = (PrefsHelper)this.first;
            EffectsFragment effectsFragment = (EffectsFragment)this.second;
            int defaultId = EffectsFragment.DEFAULT_ID;
            // Both captured objects must be non-null. Otherwise the check throws before any
            // preference is written.
            Intrinsics.checkNotNullParameter(prefService, "$prefService");
            Intrinsics.checkNotNullParameter(effectsFragment, "this$0");
            // The preference is stored before the UI changes, so it is kept even if the binding
            // access below throws.
            prefService.setBooleanPref("link_effects", checked);
            ContentBinding effectsBinding;
            // Checking the box passes effects_home to the toggle group. Unchecking leaves the
            // current selection alone.
            if (checked) {
               effectsBinding = effectsFragment.binding;
               if (effectsBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               ((MaterialButtonToggleGroup)effectsBinding.h).check(R.id.effects_home);
            }

            // Both buttons are enabled only while linking is off.
            effectsBinding = effectsFragment.binding;
            if (effectsBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            ((Button)effectsBinding.d).setEnabled(!checked);
            effectsBinding = effectsFragment.binding;
            if (effectsBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            ((Button)effectsBinding.e).setEnabled(!checked);
            break;
         default:
            SettingsFragment settingsFragment = (SettingsFragment)this.first;
            FragmentSettingsBinding settingsBinding = (FragmentSettingsBinding)this.second;
            int defaultIndex = SettingsFragment.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
            Intrinsics.checkNotNullParameter(settingsBinding, "$binding");
            PrefsHelper service = settingsFragment.prefService;
            if (service == null) {
               Intrinsics.throwUninitializedPropertyAccessException("prefService");
               throw null;
            }

            // Written before the cachePrefService check. A null cachePrefService therefore throws
            // after the preference is saved but before the event is sent or the layout changes.
            service.setBooleanPref("custom_computed_colors_enabled", checked);
            ChangePreferenceEvent event = new ChangePreferenceEvent(ChangeEventType.CHANGE_CUSTOM_COLORS);
            service = settingsFragment.cachePrefService;
            if (service == null) {
               Intrinsics.throwUninitializedPropertyAccessException("wallpaperEventService");
               throw null;
            }

            // 0 is View.VISIBLE and 8 is View.GONE, so the colors panel shows only while the box
            // is checked.
            service.notifyWallpaperEngine(event);
            ((LinearLayoutCompat)settingsBinding.customColors.customColorsLayout).setVisibility(checked ? 0 : 8);
      }

   }
}
