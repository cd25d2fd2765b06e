/*
 * Exercises MainActivity from the app's real start through Device.startMain and reaches its views
 * through the binding's fields. Checks read navigation state, stored profiles, preferences,
 * Robolectric's log, toasts, dialogs and the intents the activity started. Device.settle drains
 * the app's posted work before each check, and animate gives fades half a second of looper time.
 * Profile queries run on ProfileRepository's executor, and Play services outcomes come from
 * PlayServicesHost.status, which is set after Device.install.
 */
package it.galremex.changercloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.model.ImageSource;
import app.prefs.PrefsHelper;
import app.settings.SecretCipher;
import app.settings.WallpaperFiles;
import app.wallpaper2.ProfileDao;
import app.wallpaper2.ProfileEntity;
import app.wallpaper2.Wallpaper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import data.ProfileRepository;

import host.Device;
import host.PlayServicesHost;
import host.PlayServicesCronet;

import it.galremex.changercloud.fragment.HomeFragment;
import it.galremex.changercloud.service.ChangerWallpaperService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import views.ProfileBinding;

import search.ImageSearchServer;


/** The main screen, from the app's start (host.Device.startMain). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static <T> T onWorker(Callable<T> query) throws Exception {
        // Submits the query to the executor ProfileRepository hands out and waits up to 10 s; a
        // timeout or a failing query throws, which fails the test.
        return ProfileRepository.getExecutor().submit(query).get(10, TimeUnit.SECONDS);
    }

    private static List<ProfileEntity> storedProfiles(Activity activity) throws Exception {
        // A new repository is built only to reach its dao, so the query reads what the app itself
        // stored.
        ProfileDao dao = (ProfileDao) new ProfileRepository(activity, 1).dao;
        return onWorker(dao::getAll);
    }

    private static ProfileBinding homeRow(MainActivity activity) {
        return (ProfileBinding) activity.binding.contentMain.f;
    }

    private static ProfileBinding lockRow(MainActivity activity) {
        return (ProfileBinding) activity.binding.contentMain.g;
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    /** Lets the info panel's 300 ms animation run to its end. */
    private static void animate() {
        // Allowing 500 ms covers the 300 ms animation with margin; idleFor runs everything due on
        // the main looper within that time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    // Toolbar, bottom navigation joined to the graph, Home first, info panel on Home only.
    @Test
    public void opensOnTheHomeTabWithToolbarAndBottomNavigation() {
        MainActivity activity = Device.startMain().get();

        assertNotNull(activity.getSupportActionBar());
        assertEquals(activity.getString(R.string.app_name), String.valueOf(activity.getSupportActionBar().getTitle()));
        // The controller is looked up by the nav host's container id, the one the graph is joined
        // to.
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        assertEquals(R.id.homeFragment, nav.getCurrentDestination().getId());
        BottomNavigationView bottom = (BottomNavigationView) activity.binding.contentMain.b;
        assertEquals(R.id.homeFragment, bottom.getSelectedItemId());
        // The lookup goes two levels deep: the activity's primary navigation fragment is the nav
        // host, and the host's own primary fragment is the current destination.
        assertTrue(activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment() instanceof HomeFragment);
        View panel = (View) activity.binding.contentMain.h;
        animate();
        assertEquals(1f, panel.getAlpha(), 0f);

        // The click navigates, settle commits the navigation, and animate lets the panel fade to
        // alpha 0.
        bottom.findViewById(R.id.effectsFragment).performClick();
        Device.settle();
        animate();
        assertEquals(R.id.effectsFragment, nav.getCurrentDestination().getId());
        assertEquals(R.id.effectsFragment, bottom.getSelectedItemId());
        assertEquals(0f, panel.getAlpha(), 0f);
        // Up goes back to Home.
        assertTrue(activity.onSupportNavigateUp());
        Device.settle();
        assertEquals(R.id.homeFragment, nav.getCurrentDestination().getId());

        bottom.findViewById(R.id.homeFragment).performClick();
        Device.settle();
        animate();
        assertEquals(R.id.homeFragment, nav.getCurrentDestination().getId());
        assertEquals(1f, panel.getAlpha(), 0f);
    }

    // The first run creates the default profile once and chooses it for home and lock.
    @Test
    public void firstRunCreatesAndChoosesTheDefaultProfile() throws Exception {
        MainActivity activity = Device.startMain().get();

        List<ProfileEntity> profiles = storedProfiles(activity);
        // Exactly one stored profile shows that the default profile was created once.
        assertEquals(1, profiles.size());
        ProfileEntity profile = profiles.get(0);
        assertEquals("Unsplash (Default)", profile.name);
        assertEquals(ImageSource.UNSPLASH, profile.type);
        PrefsHelper prefs = new PrefsHelper(activity, 15);
        assertEquals(profile.id, prefs.getLongPref("current_profile", -1L));
        assertEquals(profile.id, prefs.getLongPref("current_profile_lockscreen", -1L));

        assertEquals("Unsplash (Default)", text(homeRow(activity).textTitle));
        assertEquals(R.drawable.ic_source_unsplash,
                shadowOf(((ImageView) homeRow(activity).imageType).getDrawable()).getCreatedFromResId());
        // When lock and home name the same profile, the lock row is hidden.
        assertEquals(View.GONE, ((View) lockRow(activity).container).getVisibility());
    }

    // The lock row shows only for a different lock profile; rows follow current_profile.
    @Test
    public void rowsFollowTheChosenProfiles() throws Exception {
        ActivityController<MainActivity> main = Device.startMain();
        MainActivity activity = main.get();
        ProfileEntity folder = new ProfileEntity(0L, "Holidays", ImageSource.DEVICE, 2041);
        // The id returned by insert is the one written to both preferences below.
        long folderId = onWorker(() -> ((ProfileDao) new ProfileRepository(activity, 1).dao).insert(folder));
        PrefsHelper prefs = new PrefsHelper(activity, 15);

        prefs.putLong("current_profile_lockscreen", folderId);
        // The pause and resume make the activity read the lock preference again before the row is
        // checked.
        main.pause().resume();
        Device.settle();
        assertEquals(View.VISIBLE, ((View) lockRow(activity).container).getVisibility());
        assertEquals("Holidays", text(lockRow(activity).textTitle));
        assertEquals(R.drawable.ic_source_device,
                shadowOf(((ImageView) lockRow(activity).imageType).getDrawable()).getCreatedFromResId());
        assertEquals("Unsplash (Default)", text(homeRow(activity).textTitle));

        // Once home and lock name the same profile, the home row shows it and the lock row hides
        // again.
        prefs.putLong("current_profile", folderId);
        Device.settle();
        assertEquals("Holidays", text(homeRow(activity).textTitle));
        assertEquals(View.GONE, ((View) lockRow(activity).container).getVisibility());
    }

    // Each row shows its current wallpaper's description from MyApp's flows.
    @Test
    public void rowsDescribeTheCurrentWallpapers() {
        MainActivity activity = Device.startMain().get();
        MyApp app = (MyApp) activity.getApplication();

        // Home has a file name and lock only an author: a file name is shown as it is, an author
        // is formatted with photo_by_, and with neither the error text is shown.
        app.getHomeWallpaper().setValue(wallpaper("sea.jpg", "Ann"));
        app.getLockWallpaper().setValue(wallpaper(null, "Bob"));
        Device.settle();

        assertEquals("sea.jpg", text(homeRow(activity).textDescription));
        assertEquals(activity.getString(R.string.photo_by_, "Bob"), text(lockRow(activity).textDescription));

        app.getHomeWallpaper().setValue(wallpaper(null, null));
        Device.settle();
        assertEquals(activity.getString(R.string.error_current_wp_info), text(homeRow(activity).textDescription));
    }

    private static Wallpaper wallpaper(String originalFileName, String authorName) {
        // Only the last two arguments, the file name and the author, vary between tests.
        return new Wallpaper(0L, null, null, null, null, null, 1L, null, null, null, null, null, 0,
                originalFileName, authorName);
    }

    // The set-live-wallpaper prompt until the live wallpaper runs; its and the privacy buttons.
    @Test
    public void promptOpensTheLiveWallpaperChooserUntilTheWallpaperRuns() throws Exception {
        ActivityController<MainActivity> main = Device.startMain();
        MainActivity activity = main.get();
        View content = (View) activity.binding.contentMain.e;
        View prompt = (View) activity.binding.wallpaperToSet;
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.VISIBLE, prompt.getVisibility());

        ((View) activity.binding.setWallpaper).performClick();
        // getNextStartedActivity removes the intent it returns, so each click's intent is read
        // once and in order.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.getAction());
        assertEquals(new ComponentName(activity, ChangerWallpaperService.class),
                chooser.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));

        ((View) activity.binding.privacyPolicy).performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // Only part of the address is checked, so the exact link is not fixed by the test.
        assertTrue(policy.getData().toString().contains("privacy-policy"));

        // Once the live wallpaper runs, the content and the prompt swap visibility.
        Device.runLiveWallpaper(main);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, prompt.getVisibility());
    }

    // Without the system's direct preview of a live wallpaper, the generic chooser opens.
    @Test
    public void setButtonFallsBackToTheGenericChooser() {
        MainActivity activity = Device.startMain().get();
        // With activity checks on, starting an intent that no activity resolves fails. The
        // direct-preview intent therefore fails, and the app falls back to the chooser action that
        // the registered picker resolves.
        shadowOf((Application) activity.getApplication()).checkActivities(true);
        ComponentName picker = new ComponentName("com.android.wallpaper.livepicker", "LiveWallpaperActivity");
        IntentFilter chooser = new IntentFilter("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
        chooser.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(picker);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(picker, chooser);

        ((View) activity.binding.setWallpaper).performClick();
        assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", shadowOf(activity).getNextStartedActivity().getAction());
    }

    // The change-now button asks the running engine for a MANUAL change, at most once in 3 s.
    @Test
    public void changeNowAsksTheEngineForAManualChangeOnceInThreeSeconds() throws Exception {
        ActivityController<MainActivity> main = Device.startMain();
        MainActivity activity = main.get();
        Device.runLiveWallpaper(main);
        MyApp app = (MyApp) activity.getApplication();
        assertNotNull(app.getListener());
        // Clearing the log makes manualEvents count only the clicks made by this test.
        ShadowLog.clear();
        View changeNow = (View) activity.binding.contentMain.c;

        changeNow.performClick();
        assertEquals(activity.getString(R.string.alert_wp_change_in_progress), ShadowToast.getTextOfLatestToast());
        assertEquals(1, manualEvents());

        // A second click within 3 s is refused with the wait toast and sends no event, so the
        // count stays at 1.
        changeNow.performClick();
        assertEquals(activity.getString(R.string.error_set_wp_manual_wait), ShadowToast.getTextOfLatestToast());
        assertEquals(1, manualEvents());

        // Moving the last change 3001 ms into the past puts it just outside the 3000 ms window, so
        // this click is accepted and the count goes from 1 to 2.
        app.setLastManualChange(app.getLastManualChange() - 3001);
        changeNow.performClick();
        assertEquals(activity.getString(R.string.alert_wp_change_in_progress), ShadowToast.getTextOfLatestToast());
        assertEquals(2, manualEvents());
    }

    private static long manualEvents() {
        // Counts log entries tagged "onEvent service" whose message is exactly MANUAL.
        return ShadowLog.getLogsForTag("onEvent service").stream().filter(l -> l.msg.equals("MANUAL")).count();
    }

    // From a fresh install, the change-now button's change shows on the running wallpaper: the
    // renderer loads the session file that the change wrote, not the default image.
    @Test
    @Config(shadows = PlayServicesCronet.class)
    public void aManualChangeFromAFreshInstallShowsOnTheRunningWallpaper() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File folder = new File(app.getCacheDir(), "server");
        Device.image(new File(folder, "green.png"), Color.GREEN);
        // The local server serves the folder that holds the solid green image just written.
        ImageSearchServer server = Device.serveImages(folder);
        try {
            // The device goes online before the start, so the change can reach the local server.
            Device.online(true);
            ActivityController<MainActivity> main = Device.startMain();
            Device.runLiveWallpaper(main);
            Device.changeAndAwaitShown(main.get());
            // The server's request log shows that the shown image came from the server.
            assertTrue(server.requests().contains("/images/green.png"));
        } finally {
            // The server is stopped in the finally block, so a failed assertion does not leave it
            // running.
            server.stop();
        }
    }

    // The home row's save button saves the current wallpaper to Pictures/ChangerCloud.
    @Test
    public void saveButtonSavesTheCurrentWallpaperAskingForThePermission() throws Exception {
        MainActivity activity = Device.startMain().get();
        File current = WallpaperFiles.getSessionFile(activity, true);
        Files.write(current.toPath(), "jpeg bytes".getBytes(StandardCharsets.UTF_8));
        ((MyApp) activity.getApplication()).getHomeWallpaper().setValue(wallpaper("sea.jpg", null));
        Device.settle();
        View save = (View) homeRow(activity).button;

        // Without READ_MEDIA_IMAGES, the first click only asks for the permission and writes
        // nothing.
        save.performClick();
        assertEquals("android.permission.READ_MEDIA_IMAGES",
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ChangerCloud");
        assertFalse(new File(folder, "sea.jpg").exists());

        shadowOf((Application) activity.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        save.performClick();
        // After the grant, the session file's bytes are copied unchanged under the wallpaper's
        // file name.
        assertEquals("jpeg bytes", new String(Files.readAllBytes(new File(folder, "sea.jpg").toPath()), StandardCharsets.UTF_8));
        assertEquals(activity.getString(R.string.wallpaper_saved_done, "sea.jpg"), ShadowToast.getTextOfLatestToast());

        // sea.jpg already exists, so the next save appends " (1)" before the extension.
        save.performClick();
        assertTrue(new File(folder, "sea (1).jpg").exists());
    }

    // The saved name falls back to the author credit, then to "wallpaper".
    @Test
    public void savedNameFallsBackToTheAuthorThenToWallpaper() throws Exception {
        MainActivity activity = Device.startMain().get();
        shadowOf((Application) activity.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        Files.write(WallpaperFiles.getSessionFile(activity, true).toPath(), new byte[] {1, 2, 3});
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ChangerCloud");
        MyApp app = (MyApp) activity.getApplication();
        View save = (View) homeRow(activity).button;

        app.getHomeWallpaper().setValue(wallpaper(null, "Ann"));
        Device.settle();
        save.performClick();
        // With no file name, the saved name is the formatted author credit plus ".jpg".
        assertTrue(new File(folder, activity.getString(R.string.photo_by_, "Ann") + ".jpg").exists());

        // With no wallpaper at all, the saved name falls back to "wallpaper.jpg".
        app.getHomeWallpaper().setValue(null);
        Device.settle();
        save.performClick();
        assertTrue(new File(folder, "wallpaper.jpg").exists());
    }

    // A repairable security-provider error shows the dialog whose button opens the store page.
    @Test
    public void repairableProviderErrorOffersThePlayStore() {
        Device.install();
        // Device.install sets the status back to SUCCESS, so the override has to come after it.
        PlayServicesHost.status = ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.settle();

        AlertDialog dialog = null;
        // The loop keeps the last AlertDialog shown and skips dialogs of other types.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog) {
                dialog = (AlertDialog) shown;
            }
        }
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the button's handler start its activity before the intent is read.
        Device.idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().startsWith("https://play.google.com/store/apps/details?id=com.google.android.gms"));
    }

    // Without Play services the error dialog shows and the set button is dimmed and inactive.
    @Test
    public void withoutPlayServicesTheSetButtonIsDimmed() {
        Device.install();
        PlayServicesHost.status = ConnectionResult.SERVICE_MISSING;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.settle();

        Dialog latest = ShadowDialog.getLatestDialog();
        assertNotNull(latest);
        assertTrue(latest.isShowing());
        View set = (View) activity.binding.setWallpaper;
        // Half alpha and no click listener together mean the button looks inactive and does
        // nothing when clicked.
        assertEquals(0.5f, set.getAlpha(), 0f);
        assertFalse(set.hasOnClickListeners());
    }

    // The start runs the cipher self-test through the AndroidKeyStore.
    @Test
    public void startRunsTheCipherSelfTest() throws Exception {
        ShadowLog.clear();
        Device.startMain();

        List<ShadowLog.LogItem> first = ShadowLog.getLogsForTag("CIPHER");
        List<ShadowLog.LogItem> second = ShadowLog.getLogsForTag("CIPHER 2");
        // The second log entry under each tag must read back the plain text.
        assertEquals("test", first.get(1).msg);
        assertEquals("test 2", second.get(1).msg);
        KeyStore store = KeyStore.getInstance("AndroidKeyStore");
        // load(null) opens the AndroidKeyStore without a password; the "secret" alias must exist
        // after the start.
        store.load(null);
        assertTrue(store.containsAlias("secret"));
    }

    // SecretCipher: the key made once stays in the key store; each text gets its own IV.
    @Test
    public void cipherKeepsItsKeyAndTheIvOfEachText() {
        Device.install();
        PrefsHelper sealed = new SecretCipher().encrypt("token");
        PrefsHelper again = new SecretCipher().encrypt("token");

        // Fresh SecretCipher instances decrypt both results, so the key is read back from the key
        // store and not held by an instance.
        assertEquals("token", new SecretCipher().decrypt(sealed));
        assertEquals("token", new SecretCipher().decrypt(again));
        // The same plain text seals to different primary bytes, so each encryption differs even
        // for identical input.
        assertFalse(java.util.Arrays.equals((byte[]) sealed.primary, (byte[]) again.primary));
    }
}
