/*
 * Exercises the Profiles tab end to end. The tests cover the list of stored profiles with type
 * icons and active marks, the per-card action bar, using a profile for home, lock or both,
 * duplicating and deleting behind a confirmation dialog, opening the manage screen, and the add
 * button's scroll behaviour. Profiles and cached wallpapers are written through the repository's
 * DAOs on the repository's executor. The tab is then opened through bottom navigation, and its
 * RecyclerView is measured and laid out by hand so cards exist to inspect. Cards are found by
 * title, so stored names must be distinct; engine reactions are counted from the log.
 */
package it.galremex.changercloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ImageSource;
import app.prefs.PrefsHelper;
import app.ui.list.ProfileHolder;
import app.wallpaper2.ProfileDao;
import app.wallpaper2.ProfileEntity;
import app.wallpaper2.Wallpaper;
import app.wallpaper2.WallpaperDao;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import data.ProfileRepository;

import host.Device;

import it.galremex.changercloud.MainActivity;
import it.galremex.changercloud.ManageProfileActivity;
import it.galremex.changercloud.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import views.ProfileBinding;

/** The Profiles tab, opened by its bottom-navigation item from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesFragmentTest {

    private static <T> T onWorker(Callable<T> query) throws Exception {
        // The query runs on the repository's executor while the test blocks for at most 10
        // seconds. A hang fails with a TimeoutException instead of stalling the run, and an
        // exception thrown by the query surfaces as an ExecutionException.
        return ProfileRepository.getExecutor().submit(query).get(10, TimeUnit.SECONDS);
    }

    private static ProfileDao profiles(Activity activity) {
        // The repository's dao field is cast to ProfileDao for argument 1; the delete test casts
        // it to WallpaperDao for argument 2.
        return (ProfileDao) new ProfileRepository(activity, 1).dao;
    }

    private static long store(Activity activity, String name, ImageSource type) throws Exception {
        // insert's return value is the id that later steps compare preferences and cache lookups
        // against.
        return onWorker(() -> profiles(activity).insert(new ProfileEntity(0L, name, type, 2041)));
    }

    private static long defaultId(Activity activity) {
        // -1 is returned when the preference is unset, so a missing default profile would show up
        // as -1 in the comparisons.
        return new PrefsHelper(activity, 15).getLongPref("current_profile", -1L);
    }

    /** The Profiles tab, opened by the user through its bottom-navigation item. */
    private static ProfilesFragment openTab(MainActivity activity) {
        BottomNavigationView bottom = (BottomNavigationView) activity.binding.contentMain.b;
        bottom.findViewById(R.id.profilesFragment).performClick();
        // Settle after the click so the navigation commits before the host's child manager is
        // queried.
        Device.settle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        ProfilesFragment tab = (ProfilesFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The tab is laid out before it is returned, so callers can look up its cards at once.
        layout(tab);
        return tab;
    }

    /** Lets animations end and lays the list out again, as the next frames do. */
    private static void layout(ProfilesFragment tab) {
        // Two passes are made. The first lays the list out and may start item animations, the 600
        // ms idle lets them finish, and the second pass lays out the settled state. The fixed 1080
        // by 1920 size gives the list room to bind its visible cards.
        for (int i = 0; i < 2; i++) {
            RecyclerView list = tab.binding.profilesList;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
    }

    /** The shown card of the profile named name. */
    private static ProfileHolder card(ProfilesFragment tab, String name) {
        RecyclerView list = tab.binding.profilesList;
        // Only attached children are searched, so a card outside the laid-out area is not found;
        // the error lists the shown titles to help diagnose the failure.
        for (int i = 0; i < list.getChildCount(); i++) {
            ProfileHolder holder = (ProfileHolder) list.getChildViewHolder(list.getChildAt(i));
            if (holder.title.getText().toString().equals(name)) {
                return holder;
            }
        }
        throw new AssertionError("no card " + name + " in " + titles(tab));
    }

    private static List<String> titles(ProfilesFragment tab) {
        RecyclerView list = tab.binding.profilesList;
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((ProfileHolder) list.getChildViewHolder(list.getChildAt(i))).title.getText().toString());
        }
        return titles;
    }

    private static int icon(ProfileHolder holder) {
        // Reads the resource id the icon drawable was created from, so tests can assert which type
        // icon a card shows.
        return shadowOf(holder.icon.getDrawable()).getCreatedFromResId();
    }

    private static void confirm() {
        AlertDialog dialog = (AlertDialog) Device.shownDialog();
        // Fails if no dialog is showing; the positive button accepts, and settle lets the
        // confirmed action complete.
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.settle();
    }

    private static String rowTitle(MainActivity activity, boolean home) {
        ProfileBinding row = (ProfileBinding) (home ? activity.binding.contentMain.f : activity.binding.contentMain.g);
        return ((TextView) row.textTitle).getText().toString();
    }

    private static long changeProfileEvents() {
        // Counts log lines under the "onEvent service" tag whose message is exactly
        // CHANGE_PROFILE. Since the log is cleared once per test, the count is cumulative: 1, then
        // 2, then 3.
        return ShadowLog.getLogsForTag("onEvent service").stream().filter(l -> l.msg.equals("CHANGE_PROFILE")).count();
    }

    // Every stored profile as a card with its name and type icon, the active ones marked.
    @Test
    public void listsEveryProfileWithItsIconAndTheActiveOnesMarked() throws Exception {
        MainActivity activity = Device.startMain().get();
        long folder = store(activity, "Holidays", ImageSource.DEVICE);
        store(activity, "Drive photos", ImageSource.GOOGLE_DRIVE);
        // Only the lock key is set to Holidays; the home key keeps the default profile, so two
        // cards are marked active.
        new PrefsHelper(activity, 15).putLong("current_profile_lockscreen", folder);

        ProfilesFragment tab = openTab(activity);

        // The default profile comes first, followed by the stored profiles in insertion order.
        assertEquals(List.of("Unsplash (Default)", "Holidays", "Drive photos"), titles(tab));
        assertEquals(R.drawable.ic_source_unsplash, icon(card(tab, "Unsplash (Default)")));
        assertEquals(R.drawable.ic_source_device, icon(card(tab, "Holidays")));
        assertEquals(R.drawable.ic_source_google_drive, icon(card(tab, "Drive photos")));
        assertEquals(View.VISIBLE, card(tab, "Unsplash (Default)").activeIcon.getVisibility());
        assertEquals(View.VISIBLE, card(tab, "Holidays").activeIcon.getVisibility());
        assertEquals(View.GONE, card(tab, "Drive photos").activeIcon.getVisibility());
    }

    // A card's toggle opens its action bar and closes the one open before; again closes it.
    @Test
    public void toggleOpensTheActionBarAndClosesThePreviousOne() throws Exception {
        MainActivity activity = Device.startMain().get();
        store(activity, "Holidays", ImageSource.DEVICE);
        ProfilesFragment tab = openTab(activity);
        ProfileHolder first = card(tab, "Unsplash (Default)");
        ProfileHolder second = card(tab, "Holidays");

        first.toggle.performClick();
        // A layout pass after each toggle applies the visibility and rotation changes before they
        // are read.
        layout(tab);
        assertEquals(View.VISIBLE, first.actionLayout.getVisibility());
        assertEquals(View.GONE, second.actionLayout.getVisibility());

        second.toggle.performClick();
        layout(tab);
        assertEquals(View.GONE, first.actionLayout.getVisibility());
        assertEquals(View.VISIBLE, second.actionLayout.getVisibility());
        // The open card's arrow is turned 180 degrees and the closed card's arrow is back at 0.
        assertEquals(180f, second.toggleIcon.getRotation(), 0f);
        assertEquals(0f, first.toggleIcon.getRotation(), 0f);

        // Toggling the open card again closes it without opening any other.
        second.toggle.performClick();
        layout(tab);
        assertEquals(View.GONE, second.actionLayout.getVisibility());
    }

    /**
     * The main screen's rows as the user sees them on going back to the Home tab: the home row's
     * title, then the lock row's title when that row shows. The Profiles tab is opened again after.
     */
    private static List<String> rowsOnHome(MainActivity activity) {
        BottomNavigationView bottom = (BottomNavigationView) activity.binding.contentMain.b;
        bottom.findViewById(R.id.homeFragment).performClick();
        Device.settle();
        List<String> rows = new ArrayList<>();
        rows.add(rowTitle(activity, true));
        // The lock row's title is added only while that row's container is visible, so when home
        // and lock use the same profile the list has a single entry.
        if (((View) ((ProfileBinding) activity.binding.contentMain.g).container).getVisibility() == View.VISIBLE) {
            rows.add(rowTitle(activity, false));
        }
        return rows;
    }

    // Use for home, lock and both: the preferences change, the engine gets CHANGE_PROFILE,
    // the main screen's rows follow.
    @Test
    public void useForHomeLockAndBothChangesTheProfilesEverywhere() throws Exception {
        ActivityController<MainActivity> main = Device.startMain();
        MainActivity activity = main.get();
        // The default id is read before anything else is stored, for comparison with the
        // preferences later.
        long unsplash = defaultId(activity);
        long folder = store(activity, "Holidays", ImageSource.DEVICE);
        long drive = store(activity, "Drive photos", ImageSource.GOOGLE_DRIVE);
        Device.runLiveWallpaper(main);
        PrefsHelper prefs = new PrefsHelper(activity, 15);
        ProfilesFragment tab = openTab(activity);
        // Clearing the log makes changeProfileEvents count only the events caused by the clicks
        // below.
        ShadowLog.clear();

        card(tab, "Holidays").toggle.performClick();
        layout(tab);
        card(tab, "Holidays").setProfileHome.performClick();
        Device.settle();
        layout(tab);
        // Use for home changes only the home key; the lock key still holds the default id.
        assertEquals(folder, prefs.getLongPref("current_profile", -1L));
        assertEquals(unsplash, prefs.getLongPref("current_profile_lockscreen", -1L));
        assertEquals(1, changeProfileEvents());
        assertEquals(View.VISIBLE, card(tab, "Holidays").activeIcon.getVisibility());
        // Using a profile also closes that card's action bar.
        assertEquals(View.GONE, card(tab, "Holidays").actionLayout.getVisibility());
        assertEquals(List.of("Holidays", "Unsplash (Default)"), rowsOnHome(activity));

        // rowsOnHome left the Profiles tab, so it is opened and laid out again, and cards are
        // looked up on the new fragment.
        tab = openTab(activity);
        card(tab, "Drive photos").toggle.performClick();
        layout(tab);
        card(tab, "Drive photos").setProfileLock.performClick();
        Device.settle();
        layout(tab);
        assertEquals(drive, prefs.getLongPref("current_profile_lockscreen", -1L));
        assertEquals(2, changeProfileEvents());
        // The default card loses its mark: home is now Holidays and lock is Drive photos.
        assertEquals(View.GONE, card(tab, "Unsplash (Default)").activeIcon.getVisibility());
        assertEquals(List.of("Holidays", "Drive photos"), rowsOnHome(activity));

        tab = openTab(activity);
        card(tab, "Unsplash (Default)").toggle.performClick();
        layout(tab);
        card(tab, "Unsplash (Default)").setProfileHomeLock.performClick();
        Device.settle();
        layout(tab);
        // Use for both writes the default id to both keys, so the other two cards lose their
        // marks.
        assertEquals(unsplash, prefs.getLongPref("current_profile", -1L));
        assertEquals(unsplash, prefs.getLongPref("current_profile_lockscreen", -1L));
        assertEquals(3, changeProfileEvents());
        assertEquals(View.GONE, card(tab, "Holidays").activeIcon.getVisibility());
        assertEquals(View.GONE, card(tab, "Drive photos").activeIcon.getVisibility());

        // Using the profile already used there changes nothing.
        card(tab, "Unsplash (Default)").toggle.performClick();
        layout(tab);
        // Both clicks pick the profile already active on the matching screens, so the event count
        // stays at 3. The Home tab shows a single row because home and lock now match.
        card(tab, "Unsplash (Default)").setProfileHomeLock.performClick();
        card(tab, "Unsplash (Default)").setProfileHome.performClick();
        Device.settle();
        assertEquals(3, changeProfileEvents());
        assertEquals(List.of("Unsplash (Default)"), rowsOnHome(activity));
    }

    // Duplicate after confirming: the copy is stored with the copy suffix and listed.
    @Test
    public void duplicateAfterConfirmingStoresAndListsTheCopy() throws Exception {
        MainActivity activity = Device.startMain().get();
        store(activity, "Holidays", ImageSource.DEVICE);
        ProfilesFragment tab = openTab(activity);
        card(tab, "Holidays").toggle.performClick();
        layout(tab);

        card(tab, "Holidays").duplicate.performClick();
        // Accepts the duplicate dialog; the copy must exist only after this confirmation.
        confirm();
        layout(tab);

        String copy = activity.getString(R.string._copy, "Holidays");
        // The copy's title comes from the copy string formatted with the original name, and it is
        // listed last.
        assertEquals(List.of("Unsplash (Default)", "Holidays", copy), titles(tab));
        assertEquals(activity.getString(R.string.profile_duplicate_done), ShadowToast.getTextOfLatestToast());
        List<ProfileEntity> stored = onWorker(() -> profiles(activity).getAll());
        assertEquals(3, stored.size());
        // Index 2 is the newest row, which must keep the original's DEVICE type under the new
        // name.
        ProfileEntity saved = stored.get(2);
        assertEquals(copy, saved.name);
        assertEquals(ImageSource.DEVICE, saved.type);
        // A duplicate is never marked active, even though its source's type and content are
        // copied.
        assertEquals(View.GONE, card(tab, copy).activeIcon.getVisibility());

        // Declining leaves the list and the store as they are.
        card(tab, "Holidays").duplicate.performClick();
        ((AlertDialog) Device.shownDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Settle after declining so any work the dialog triggered would have run before the count
        // is checked.
        Device.settle();
        // Still 3 profiles after declining, so the negative button stores nothing.
        assertEquals(3, onWorker(() -> profiles(activity).getAll()).size());
    }

    // Delete after confirming, with the profile's cached wallpapers; an active profile is refused.
    @Test
    public void deleteAfterConfirmingDropsTheProfileAndItsCacheButNotAnActiveOne() throws Exception {
        MainActivity activity = Device.startMain().get();
        long unsplash = defaultId(activity);
        long folder = store(activity, "Holidays", ImageSource.DEVICE);
        WallpaperDao wallpapers = (WallpaperDao) new ProfileRepository(activity, 2).dao;
        // Two cached wallpapers for Holidays and one for the default profile, so the delete can be
        // checked to drop only the deleted profile's cache.
        onWorker(() -> {
            wallpapers.insert(new Wallpaper("/sdcard/a.jpg", "a.jpg", null, folder, null, null, null, null, 0, null, null, 0));
            wallpapers.insert(new Wallpaper("/sdcard/b.jpg", "b.jpg", null, folder, null, null, null, null, 0, null, null, 0));
            wallpapers.insert(new Wallpaper(null, null, null, unsplash, "x1", null, null, null, 0, null, null, 0));
            return null;
        });
        ProfilesFragment tab = openTab(activity);

        card(tab, "Unsplash (Default)").toggle.performClick();
        layout(tab);
        card(tab, "Unsplash (Default)").delete.performClick();
        // Deleting the active default profile shows no dialog, only the error toast, and the store
        // keeps both profiles.
        assertNull(Device.shownDialog());
        assertEquals(activity.getString(R.string.profile_delete_error_active), ShadowToast.getTextOfLatestToast());
        assertEquals(2, onWorker(() -> profiles(activity).getAll()).size());

        card(tab, "Holidays").toggle.performClick();
        layout(tab);
        card(tab, "Holidays").delete.performClick();
        // Holidays is not active, so its delete goes through the confirmation dialog.
        confirm();
        layout(tab);

        assertEquals(List.of("Unsplash (Default)"), titles(tab));
        List<ProfileEntity> stored = onWorker(() -> profiles(activity).getAll());
        assertEquals(1, stored.size());
        assertEquals(unsplash, stored.get(0).id);
        // The deleted profile's cached wallpapers are gone, while the default's single entry
        // remains.
        assertTrue(onWorker(() -> wallpapers.getCachedWallpapers(folder)).isEmpty());
        assertEquals(1, onWorker(() -> wallpapers.getCachedWallpapers(unsplash)).size());
    }

    // The card opens the manage-profile screen for that profile; the add button for a new one.
    @Test
    public void editAndAddOpenTheManageProfileScreen() throws Exception {
        MainActivity activity = Device.startMain().get();
        long folder = store(activity, "Holidays", ImageSource.DEVICE);
        ProfilesFragment tab = openTab(activity);

        card(tab, "Holidays").card.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ManageProfileActivity.class.getName(), edit.getComponent().getClassName());
        // The card's click passes the profile's id under PROFILE_ID.
        assertEquals(folder, edit.getLongExtra("PROFILE_ID", -1L));

        tab.binding.addProfile.performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(ManageProfileActivity.class.getName(), add.getComponent().getClassName());
        // The add button sends no PROFILE_ID, which is how a new profile differs from an edit.
        assertFalse(add.hasExtra("PROFILE_ID"));
        // The manifest declares it: the system resolves the intent to the app's activity.
        assertEquals(ManageProfileActivity.class.getName(), activity.getPackageManager().resolveActivity(add, 0).activityInfo.name);
    }

    // Scrolling down slides the add button away, scrolling up brings it back.
    @Test
    public void scrollingDownHidesTheAddButtonAndScrollingUpShowsIt() throws Exception {
        MainActivity activity = Device.startMain().get();
        // Fifteen profiles plus the default give the list more content than its 1920-pixel height,
        // so it can scroll.
        for (int i = 1; i <= 15; i++) {
            store(activity, "Profile " + i, ImageSource.PIXABAY);
        }
        ProfilesFragment tab = openTab(activity);
        View add = tab.binding.addProfile;
        assertEquals(0f, add.getTranslationY(), 0f);

        tab.binding.profilesList.scrollBy(0, 400);
        layout(tab);
        // After a 400-pixel scroll down, the add button is translated by at least its own height,
        // which moves it fully out of place.
        assertTrue(add.getTranslationY() >= add.getHeight());

        tab.binding.profilesList.scrollBy(0, 200);
        layout(tab);
        // Scrolling further down keeps the button hidden rather than toggling it.
        assertTrue(add.getTranslationY() >= add.getHeight());

        tab.binding.profilesList.scrollBy(0, -100);
        layout(tab);
        // A scroll of only 100 pixels back up is enough to return the button fully to translation
        // 0.
        assertEquals(0f, add.getTranslationY(), 0f);
    }
}
