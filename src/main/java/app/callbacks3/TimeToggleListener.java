/*
 * Saves the chosen time type when a button in the settings time toggle group becomes checked. The
 * choice is stored as a string under time_type. A forced preference change event is then sent to
 * the wallpaper engine, and the chooseTime button is refreshed through the fragment's
 * updateTimeButton.
 */
package app.callbacks3;

import android.content.SharedPreferences;

import app.cloud.ChangeEventType;
import app.prefs.PrefsHelper;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.button.MaterialButton;

import databinding.FragmentSettingsBinding;

import app.events.ChangePreferenceEvent;

import it.galremex.changercloud.R;
import it.galremex.changercloud.fragment.SettingsFragment;

import enumdata.EnumCodes;

import ui.button.OnSelectedListener;

public final class TimeToggleListener implements OnSelectedListener {
   public final FragmentSettingsBinding binding;
   public final SettingsFragment fragment;

   public TimeToggleListener(FragmentSettingsBinding binding, SettingsFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
   }

   @Override
   public final void onSelected(int checkedId) {
      int defaultIndex = SettingsFragment.DEFAULT_INDEX;
      FragmentSettingsBinding binding = this.binding;
      SettingsFragment fragment = this.fragment;
      Intrinsics.checkNotNullParameter(binding, "$binding");
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      // Ignored unless checkedId is the group's current checked button, so only the selected
      // button triggers a save.
      if (checkedId == binding.timeToggleGroup.getCheckedButtonId()) {
         int timeType;
         // time_frequency maps to type 1 and any other button maps to 2, and timeTypeKey turns
         // that number into the stored string.
         if (checkedId == R.id.time_frequency) {
            timeType = 1;
         } else {
            timeType = 2;
         }

         // A null prefService throws before anything is saved. The write that follows uses apply,
         // which updates memory at once and writes to disk in the background.
         PrefsHelper service = fragment.prefService;
         if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefService");
            throw null;
         }

         ((SharedPreferences)service.secondary).edit().putString("time_type", EnumCodes.timeTypeKey(timeType)).apply();
         // This sends CHANGE_PREFERENCE_FORCED, while the custom colors switch sends
         // CHANGE_CUSTOM_COLORS.
         ChangePreferenceEvent event = new ChangePreferenceEvent(ChangeEventType.CHANGE_PREFERENCE_FORCED);
         // A null wallpaperEventService throws after the time type is saved, leaving the event unsent
         // and the button unchanged.
         service = fragment.wallpaperEventService;
         if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("wallpaperEventService");
            throw null;
         }

         service.notifyWallpaperEngine(event);
         MaterialButton chooseTime = binding.chooseTime;
         Intrinsics.checkNotNullExpressionValue(chooseTime, "binding.chooseTime");
         // Runs last, so the button shows the type saved above.
         fragment.updateTimeButton(chooseTime);
      }

   }
}
