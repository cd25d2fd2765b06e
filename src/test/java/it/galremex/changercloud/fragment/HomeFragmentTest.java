/*
 * Checks the Home tab's alert cards. The tests cover the buttons that open system settings
 * screens, the hide button whose choice is stored so the alert stays hidden after the tab is
 * recreated, the profile alert shown when billing reports unpaid, and the last change error with
 * its timestamp until it is cleared. Each test starts the app and the live wallpaper, then reaches
 * the current HomeFragment through the navigation host and reads views from its binding.
 */
package it.galremex.changercloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.prefs.PrefsHelper;
import app.settings.WallpaperFiles;

import com.google.android.material.bottomnavigation.BottomNavigationView;


import host.Device;

import it.galremex.changercloud.MainActivity;
import it.galremex.changercloud.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The Home tab's alert card and the check of the active profile. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * The tab is the primary navigation fragment of the nav host's child manager. It must be
     * looked up again after each navigation, because switching tabs replaces the fragment
     * instance.
     */
    private static HomeFragment homeTab(MainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        return (HomeFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void alertCardButtonsHideTheAlertForGoodAndOpenTheSettings() throws Exception {
        ActivityController<MainActivity> main = Device.startMain();
        MainActivity activity = main.get();
        Device.runLiveWallpaper(main);
        HomeFragment home = homeTab(activity);
        assertEquals(View.VISIBLE, home.binding.alertOldChanger.getVisibility());

        home.binding.alertExactAlarm.performClick();
        // Only the action is checked; Robolectric records the start without resolving it.
        assertEquals("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", shadowOf(activity).getNextStartedActivity().getAction());

        home.binding.alertAppDetails.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        // The data is a package URI naming the app's own package, so the details screen is for
        // this app.
        assertEquals("package:it.galremex.changercloud", details.getDataString());

        home.binding.alertOldChangerHide.performClick();
        assertEquals(View.GONE, home.binding.alertOldChanger.getVisibility());
        // The hidden state is stored under alert_old_changer_alert in the secondary preferences,
        // which is what lets it outlast the fragment.
        assertTrue(((SharedPreferences) new PrefsHelper(activity, 15).secondary).getBoolean("alert_old_changer_alert", false));

        // The tab is made anew when the user comes back to it: the alert stays hidden.
        BottomNavigationView bottom = (BottomNavigationView) activity.binding.contentMain.b;
        // Going to Effects and back forces Home to be recreated; settle runs after each click so
        // the navigation completes before the next lookup.
        bottom.findViewById(R.id.effectsFragment).performClick();
        Device.settle();
        bottom.findViewById(R.id.homeFragment).performClick();
        Device.settle();
        HomeFragment again = homeTab(activity);
        // Reference inequality confirms a new instance, so the GONE state below must come from the
        // stored flag and not from the old view.
        assertTrue(again != home);
        assertEquals(View.GONE, again.binding.alertOldChanger.getVisibility());
    }

    @Test
    public void unpaidActiveProfileShowsTheProAlert() throws Exception {
        ActivityController<MainActivity> main = Device.startMain();
        MainActivity activity = main.get();
        Device.runLiveWallpaper(main);
        HomeFragment home = homeTab(activity);

        // Billing answers unpaid under Robolectric (no store connection), so the profile cannot be applied.
        assertEquals(View.VISIBLE, home.binding.alertProfile.getVisibility());
    }

    // The last error of a change: a device-folder profile on a folder without images is changed from the main
    // screen; the Home tab shows the no-wallpaper message with its date, until the error is cleared.
    @Test
    public void theLastErrorOfAChangeShowsWithItsDate() throws Exception {
        ActivityController<MainActivity> main = Device.startMain();
        MainActivity activity = main.get();
        // An empty directory under the app's files dir gives the profile a folder with no images
        // in it.
        File empty = new File(activity.getFilesDir(), "empty");
        empty.mkdirs();
        long id = Device.insert(Device.folderProfile("Empty", empty));
        // Both the home and the lock profile keys point at the new profile, so a change on either
        // screen uses the empty folder.
        new PrefsHelper(activity, 15).putLong("current_profile", id);
        new PrefsHelper(activity, 15).putLong("current_profile_lockscreen", id);
        // With the read-images permission granted, the only error this test expects is the
        // no-wallpaper one asserted below.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        Device.runLiveWallpaper(main);
        HomeFragment home = homeTab(activity);
        assertEquals(View.GONE, home.binding.alertError.getVisibility());

        ((View) activity.binding.contentMain.c).performClick();
        // The change completes asynchronously, so the test polls until the error card shows rather
        // than asserting at once.
        Device.waitUntil(() -> home.binding.alertError.getVisibility() == View.VISIBLE);
        // The expected message embeds the allowed extensions joined by a comma and space; for
        // example, two extensions jpg and png would read "jpg, png".
        assertEquals(activity.getString(R.string.error_no_wallpaper, String.join(", ", WallpaperFiles.allowedExtensions)),
                home.binding.alertErrorMessage.getText().toString());
        // Only the shape of the date is checked (four-digit year, then two-digit fields down to
        // seconds), since the actual time differs on each run.
        assertTrue(home.binding.alertErrorDate.getText().toString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));

        // Reporting error code 0 clears the stored error; idle then lets the tab see the change
        // and hide the card.
        new PrefsHelper(activity, 15).notifyError(0);
        Device.idle();
        assertEquals(View.GONE, home.binding.alertError.getVisibility());
    }
}
