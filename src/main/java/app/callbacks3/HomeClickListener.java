/*
 * Handles three clicks on the home screen, chosen by variant. Variant 0 hides the old-changer
 * alert and stores alert_old_changer_alert as true, so the dismissal persists in preferences.
 * Variant 1 opens the system screen that requests the exact-alarm permission. Any other value
 * opens this app's details page in system settings, and both of these last two branches go through
 * the fragment's hosting activity.
 */
package app.callbacks3;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.prefs.PrefsHelper;
import app.settings.DialogUtils;
import kotlin.jvm.internal.Intrinsics;

import databinding.FragmentHomeBinding;

import it.galremex.changercloud.fragment.HomeFragment;

import java.util.ArrayList;

public final class HomeClickListener implements View.OnClickListener {
   /**
    * 0 and 1 are handled explicitly, and every other value opens app details.
    */
   public final int variant;
   public final HomeFragment fragment;

   public HomeClickListener(HomeFragment fragment, int variant) {
      this.variant = variant;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      HomeFragment fragment = this.fragment;
      switch (this.variant) {
         case 0:
            int alertIndex = HomeFragment.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            FragmentHomeBinding binding = fragment.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            // 8 is View.GONE, so the alert is removed from the layout and does not just become
            // invisible.
            binding.alertOldChanger.setVisibility(8);
            PrefsHelper prefService = fragment.prefService;
            if (prefService == null) {
               Intrinsics.throwUninitializedPropertyAccessException("prefService");
               throw null;
            }

            // Written after the view is hidden, so a null prefService throws with the alert
            // already hidden but the flag not saved.
            prefService.setBooleanPref("alert_old_changer_alert", true);
            break;
         case 1:
            int alarmIndex = HomeFragment.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // these branches work only while it is attached.
            Activity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            ArrayList alarmItems = DialogUtils.alphanumericChars;
            Intent alarmIntent = new Intent();
            // The action string matches Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, and
            // startActivity waits for no result.
            alarmIntent.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
            activity.startActivity(alarmIntent);
            break;
         default:
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            FragmentActivity fragmentActivity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
            ArrayList detailsItems = DialogUtils.alphanumericChars;
            Intent detailsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The package-scheme URI is built from the activity's own package name, so the details
            // page shown belongs to this app.
            detailsIntent.setData(Uri.fromParts("package", fragmentActivity.getPackageName(), null));
            fragmentActivity.startActivity(detailsIntent);
      }

   }
}
