/*
 * Robolectric tests drive SetWallpaperController end to end through a LiveWallpaperHost. Each test
 * seeds profiles in the Room database and the default SharedPreferences, starts the engine and
 * sends change events through PrefsHelper. It then polls with Device.waitUntil until the home or
 * lock LiveData, the history_table rows, the shadow AlarmManager or the search server's request
 * log shows the result. The main looper runs only when a test idles it, so the helpers settled and
 * idleFor decide when a change run counts as finished.
 */
package it.galremex.changercloud.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;

import app.cloud.ChangeEventType;
import app.events.ChangePreferenceEvent;
import app.model.ImageSource;
import app.model.SearchTerms;
import org.chromium.net.impl.NativeCronetEngineBuilderImpl;
import app.prefs.PrefsHelper;
import app.settings.WallpaperFiles;
import app.wallpaper2.ProfileEntity;
import app.wallpaper2.Wallpaper;
import billing.StoreBillingClient;
import com.android.billingclient.api.BillingClient;
import host.Device;
import host.LiveWallpaperHost;
import host.PlayServicesCronet;
import it.galremex.changercloud.MyApp;
import it.galremex.changercloud.room.ChangerDatabase;
import search.ImageSearchServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

/**
 * Changing the wallpaper: SetWallpaperController as the live wallpaper's engine drives it. The
 * system's part (picking the live wallpaper, the network, the store, Play services' Cronet) is the host's;
 * the image-search backend is the local ImageSearchServer that the "image_search_server" setting points at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesCronet.class)
public class SetWallpaperControllerTest {
    /**
     * Every image folder and the server folder live here, so each test starts with fresh files;
     * newFolder throws if a name is created twice in one test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Robolectric builds the manifest's application class, which is why the cast to MyApp holds;
     * myApp gives the wallpaper LiveData and the engine listener.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final MyApp myApp = (MyApp) app;
    /**
     * Stays null until startEngine runs, so stop() must check it.
     */
    private LiveWallpaperHost host;
    /**
     * Set only by serve or by a test that calls Device.serveImages itself.
     */
    private ImageSearchServer server;

    @Before
    public void newProcess() {
        // Runs before every test, so each test starts online; the offline test goes offline only
        // after the engine is up.
        Device.install();
        Device.online(true);
    }

    @After
    public void stop() throws Exception {
        // Not every test starts a host or a server, and a test can fail before either exists.
        if (host != null) {
            host.stop();
        }
        if (server != null) {
            server.stop();
        }
    }

    // Both profiles load and the first change run schedules the next change (paid, by alarm at the
    // default frequency); the alarm then changes each screen from its own profile.
    @Test
    public void startingTheEngineSchedulesTheNextChangeOfBothScreens() throws Exception {
        // Bought before start: unpaid automatic runs never schedule an alarm, as the unpaid test
        // shows.
        StoreBillingClient.buy(app, BillingClient.ProductType.INAPP, "pro");
        File homeFolder = folder("home", Color.RED);
        File lockFolder = folder("lock", Color.BLUE);
        long home = Device.insert(Device.folderProfile("Home", homeFolder));
        long lock = Device.insert(Device.folderProfile("Lock", lockFolder));
        // Both keys are set, so one profile is loaded per screen.
        prefs().edit().putLong("current_profile", home).putLong("current_profile_lockscreen", lock).apply();

        // Taken before start so the window brackets the scheduling moment: if the alarm is set 200
        // ms later, at = before + 3,600,200, which lies between before + 3,600,000 and now +
        // 3,600,000.
        long before = System.currentTimeMillis();
        startEngine();
        Device.waitUntil(() -> nextAlarm() != null);
        // setting_frequency defaults to 3600 s
        long at = nextAlarm().triggerAtTime;
        assertTrue(at >= before + 3_600_000L && at <= System.currentTimeMillis() + 3_600_000L);
        // Starting only schedules; no image is shown until the alarm fires.
        assertNull(myApp.getHomeWallpaper().getValue());

        // Sending the PendingIntent stands in for the system firing the alarm at its trigger time.
        nextAlarm().operation.send();
        Device.waitUntil(() -> myApp.getHomeWallpaper().getValue() != null && myApp.getLockWallpaper().getValue() != null);
        // Each folder holds only 0.png, so the pick on each screen is fixed and can be compared
        // exactly.
        assertEquals(new File(homeFolder, "0.png").getPath(), myApp.getHomeWallpaper().getValue().fullPath);
        assertEquals(new File(lockFolder, "0.png").getPath(), myApp.getLockWallpaper().getValue().fullPath);
        // The false flag selects the lock screen's session file, as true selects the home screen's
        // in the other tests.
        assertArrayEquals(Files.readAllBytes(new File(lockFolder, "0.png").toPath()),
                Files.readAllBytes(WallpaperFiles.getSessionFile(app, false).toPath()));
    }

    // A device-folder profile on the home screen
    @Test
    public void aManualChangeSetsAnImageOfTheFolderOnTheHomeScreen() throws Exception {
        // With three images the pick can vary, so only the parent folder is checked.
        File folder = folder("pictures", Color.RED, Color.GREEN, Color.BLUE);
        long id = Device.insert(Device.folderProfile("Folder", folder));
        prefs().edit().putLong("current_profile", id).apply();
        startEngine();

        manualChange();
        Device.waitUntil(() -> myApp.getHomeWallpaper().getValue() != null);

        Wallpaper shown = myApp.getHomeWallpaper().getValue();
        File chosen = new File(shown.fullPath);
        assertEquals(folder, chosen.getParentFile());
        // The chosen image is the home screen's session file, which the renderer reloads on last_time_set.
        assertArrayEquals(Files.readAllBytes(chosen.toPath()), Files.readAllBytes(WallpaperFiles.getSessionFile(app, true).toPath()));
        // Zero is the default passed here, so any positive value proves the key was written.
        assertTrue(prefs().getLong("last_time_set", 0L) > 0L);
        // The history row is written after the wallpaper is shown, so it needs its own wait; for a
        // folder profile the row's ref is the full path.
        Device.waitUntil(() -> history().contains(shown.fullPath));
    }

    // Images not yet in this round's history come first
    @Test
    public void everyImageOfTheFolderIsShownBeforeAnyIsShownAgain() throws Exception {
        File folder = folder("pictures", Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        long id = Device.insert(Device.folderProfile("Folder", folder));
        prefs().edit().putLong("current_profile", id).apply();
        startEngine();

        List<String> shown = new ArrayList<>();
        // Each pass waits for the history to reach i rows before reading the shown path, so every
        // read belongs to the change just made.
        for (int i = 1; i <= 4; i++) {
            manualChange();
            // Copied because the lambda needs an effectively final value.
            int count = i;
            Device.waitUntil(() -> history().size() == count);
            shown.add(myApp.getHomeWallpaper().getValue().fullPath);
        }

        // Four distinct paths among four images means none repeated before all were shown.
        assertEquals(4, shown.stream().distinct().count());
    }

    // Errors: no permission, a folder that cannot be read, a folder without images
    @Test
    public void aFolderThatGivesNoImageRecordsItsError() throws Exception {
        // The folder exists but holds only a text file, so it is readable yet has no image.
        File empty = tmp.newFolder("empty");
        Files.write(new File(empty, "notes.txt").toPath(), new byte[] {1});
        // gone is never created, so this profile's folder is missing.
        long missing = Device.insert(Device.folderProfile("Missing", new File(tmp.getRoot(), "gone")));
        long noImages = Device.insert(Device.folderProfile("Empty", empty));
        prefs().edit().putLong("current_profile", missing).apply();
        // No READ_MEDIA_IMAGES grant, so the first change meets the permission error.
        startEngine(false);
        // PrefsHelper kind 15 is used only to turn last_error_type into a message.
        PrefsHelper prefsHelper = new PrefsHelper(app, 15);

        manualChange();
        // The wait is on the key being present, so each later step removes it first.
        Device.waitUntil(() -> prefs().contains("last_error_type"));
        assertEquals(app.getString(it.galremex.changercloud.R.string.error_permission_denied),
                prefsHelper.getErrorInfo(prefs().getInt("last_error_type", -1)).getMessage());

        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        // Without this removal the next wait would pass at once on the stale permission error.
        prefs().edit().remove("last_error_type").apply();
        manualChange();
        Device.waitUntil(() -> prefs().contains("last_error_type"));
        assertEquals(app.getString(it.galremex.changercloud.R.string.error_folder_not_found),
                prefsHelper.getErrorInfo(prefs().getInt("last_error_type", -1)).getMessage());

        // Clears the error and switches to the folder without images in one edit.
        prefs().edit().remove("last_error_type").putLong("current_profile", noImages).apply();
        // The Profiles tab's "use" sends this (ProfileActivateListener).
        settled();
        // CHANGE_PROFILE, not MANUAL, makes the engine take up the newly chosen profile.
        send(ChangeEventType.CHANGE_PROFILE);
        Device.waitUntil(() -> prefs().contains("last_error_type"));
        // Only the presence of jpg in the message is checked, not its full text.
        assertTrue(prefsHelper.getErrorInfo(prefs().getInt("last_error_type", -1)).getMessage().contains("jpg"));
        // None of the three errors sets a home wallpaper.
        assertNull(myApp.getHomeWallpaper().getValue());
    }

    // An online profile lists the search, downloads into the cache, shows one, records it
    @Test
    public void anOnlineProfileCachesSearchResultsAndShowsOneOfThem() throws Exception {
        // Eight nature_green images plus city_grey are served.
        serve(8);
        long id = Device.insert(onlineProfile("Online", ImageSource.UNSPLASH, Arrays.asList("nature"), Arrays.asList("green")));
        prefs().edit().putLong("current_profile", id).apply();
        // Snapshot before start, so the difference counts only engines built during this run.
        int engines = NativeCronetEngineBuilderImpl.built.get();
        startEngine();

        manualChange();
        Device.waitUntil(() -> myApp.getHomeWallpaper().getValue() != null);
        Wallpaper shown = myApp.getHomeWallpaper().getValue();

        // With one category and one colour, a single search asks for 30 results on page 1.
        assertTrue(server.requests().contains("/server/v1/unsplash/search.php?per_page=30&page=1&cat=nature&color=green"));
        // idRemote is built from the served file name, here nature_green_<i>.png.
        assertTrue(shown.idRemote.startsWith("nature_green_"));
        Bitmap session = BitmapFactory.decodeFile(WallpaperFiles.getSessionFile(app, true).getPath());
        // Decoding the session file shows that a real image reached it; the width checked is 40.
        assertEquals(40, session.getWidth());
        // The shown wallpaper left the cache (row and file); the others stay there, with their files.
        Device.waitUntil(() -> history().contains(shown.idRemote));
        // The cached set is read from wallpaper_table rows, not from the folder.
        List<String> cached = cachedFiles();
        assertFalse(cached.contains(shown.fileName));
        // The shown wallpaper's uri points into the cache, and that file is gone.
        assertFalse(new File(shown.uri.getPath()).exists());
        assertFalse(cached.isEmpty());
        for (String name : cached) {
            assertTrue(new File(WallpaperFiles.getSyncDir(app), name).exists());
        }
        // Unsplash is told of each download. The search and the downloads' notices share one Cronet engine.
        Device.waitUntil(() -> server.downloads().contains(shown.idRemote));
        // At most one engine may be built, so the search and the download notices reuse it; zero
        // is allowed if one was built earlier.
        assertTrue(NativeCronetEngineBuilderImpl.built.get() - engines <= 1);
    }

    // Above three category-colour combinations every combination is searched, 10 results each
    @Test
    public void everyCombinationOfManyColoursIsSearched() throws Exception {
        // One category with five colours gives five combinations, above three, so each search asks
        // for 10 results: five searches of 10 instead of one of 30.
        List<String> colors = Arrays.asList("green", "red", "blue", "grey", "white");
        File folder = tmp.newFolder("server");
        for (String color : colors) {
            // One served image per colour, named nature_<colour>.png.
            Device.image(new File(folder, "nature_" + color + ".png"), Color.GREEN);
        }
        server = Device.serveImages(folder);
        long id = Device.insert(onlineProfile("Online", ImageSource.UNSPLASH, Arrays.asList("nature"), colors));
        prefs().edit().putLong("current_profile", id).apply();
        startEngine();

        manualChange();
        Device.waitUntil(() -> myApp.getHomeWallpaper().getValue() != null);
        for (String color : colors) {
            assertTrue(color, server.requests().contains("/server/v1/unsplash/search.php?per_page=10&page=1&cat=nature&color=" + color));
        }
    }

    // Search results already cached or already shown are not downloaded again
    @Test
    public void searchResultsAlreadyShownOrCachedAreNotDownloadedAgain() throws Exception {
        serve(6);
        long id = Device.insert(onlineProfile("Online", ImageSource.PIXABAY, Arrays.asList("nature"), Arrays.asList("green")));
        prefs().edit().putLong("current_profile", id).apply();
        // Rows for images 0 and 1 in random group 1 mark them as already shown.
        db().execSQL("INSERT INTO history_table (date, idProfile, ref, randomGroup) VALUES (1, ?, 'nature_green_0.png', 1)", new Object[] {id});
        db().execSQL("INSERT INTO history_table (date, idProfile, ref, randomGroup) VALUES (1, ?, 'nature_green_1.png', 1)", new Object[] {id});
        // The file sits in the sync dir and the row below refers to it, so image 2 counts as
        // cached.
        File cachedFile = new File(WallpaperFiles.getSyncDir(app), "sync_cached.jpg");
        Device.image(cachedFile, Color.GREEN);
        db().execSQL("INSERT INTO wallpaper_table (idProfile, idRemote, randomGroup, fileName, uri, syncDate) VALUES (?, 'nature_green_2.png', 1, ?, ?, 1)",
                new Object[] {id, cachedFile.getName(), android.net.Uri.fromFile(cachedFile).toString()});
        startEngine();

        manualChange();
        Device.waitUntil(() -> myApp.getHomeWallpaper().getValue() != null);
        // Extra idle time lets other downloads finish, so a missing request really means it was
        // skipped.
        idleFor(1000);

        List<String> requests = server.requests();
        assertFalse(requests.contains("/images/nature_green_0.png"));
        assertFalse(requests.contains("/images/nature_green_1.png"));
        assertFalse(requests.contains("/images/nature_green_2.png"));
        // At least one image was still fetched, so the checks above are not passed merely because
        // nothing downloaded.
        assertTrue(requests.stream().anyMatch(r -> r.startsWith("/images/")));
    }

    // Once every result of the random group was shown, the search moves to the next group
    @Test
    public void aUsedUpRandomGroupMovesTheSearchToTheNextGroup() throws Exception {
        // Only three results exist, and all three are put into group 1's history below.
        serve(3);
        long id = Device.insert(onlineProfile("Online", ImageSource.UNSPLASH, Arrays.asList("nature"), Arrays.asList("green")));
        prefs().edit().putLong("current_profile", id).apply();
        for (int i = 0; i < 3; i++) {
            db().execSQL("INSERT INTO history_table (date, idProfile, ref, randomGroup) VALUES (1, ?, ?, 1)",
                    new Object[] {id, "nature_green_" + i + ".png"});
        }
        startEngine();

        manualChange();
        Device.waitUntil(() -> myApp.getHomeWallpaper().getValue() != null);

        assertTrue(server.requests().contains("/server/v1/unsplash/search.php?per_page=30&page=2&cat=nature&color=green"));
        // The home screen's random group moved from 1 to 2 together with the page.
        assertEquals(2, controller().getWpData().getHomeRandom().getGroup());
        Device.waitUntil(() -> historyGroups().contains(2));
    }

    // Loading the profiles removes the old cached wallpapers of other profiles and files no row refers to
    @Test
    public void loadingTheProfilesRemovesOldCachedWallpapersOfOtherProfiles() throws Exception {
        // An online profile with no search terms; it only owns the old cache row.
        long old = Device.insert(onlineProfile("Old", ImageSource.UNSPLASH, null, null));
        long current = Device.insert(Device.folderProfile("Folder", folder("pictures", Color.RED)));
        prefs().edit().putLong("current_profile", current).apply();
        File sync = WallpaperFiles.getSyncDir(app);
        // Three files: oldFile has a row of another profile, orphan has no row, kept has a row of
        // the current profile.
        File oldFile = new File(sync, "sync_old.jpg");
        File orphan = new File(sync, "sync_orphan.jpg");
        File kept = new File(sync, "sync_kept.jpg");
        for (File file : new File[] {oldFile, orphan, kept}) {
            Files.write(file.toPath(), new byte[] {1});
        }
        String row = "INSERT INTO wallpaper_table (idProfile, idRemote, randomGroup, fileName, uri, syncDate) VALUES (?, ?, 1, ?, ?, 1)";
        db().execSQL(row, new Object[] {old, "o", oldFile.getName(), android.net.Uri.fromFile(oldFile).toString()});
        db().execSQL(row, new Object[] {current, "k", kept.getName(), android.net.Uri.fromFile(kept).toString()});

        startEngine();
        // The removal happens while the profiles load, without any change being sent.
        Device.waitUntil(() -> !oldFile.exists() && !orphan.exists());

        // Only kept's row is left; the old profile's row went with its file.
        assertEquals(Arrays.asList(kept.getName()), cachedFiles());
        assertTrue(kept.exists());
    }

    // A frequency under a minute changes the wallpaper in-process
    @Test
    public void aFrequencyUnderAMinuteChangesTheWallpaperWithoutAnAlarm() throws Exception {
        // Paid, because unpaid automatic changes are locked.
        StoreBillingClient.buy(app, BillingClient.ProductType.INAPP, "pro");
        long id = Device.insert(Device.folderProfile("Folder", folder("pictures", Color.RED, Color.GREEN)));
        // setting_frequency is in seconds (the default 3600 is an hour), so 2 is under a minute.
        prefs().edit().putLong("current_profile", id).putInt("setting_frequency", 2).apply();

        startEngine();
        // The wallpaper appears without a manual change, so the change ran in-process.
        Device.waitUntil(() -> myApp.getHomeWallpaper().getValue() != null);

        assertNull(nextAlarm());
    }

    // On the timetable the next change is at the next time of the day
    @Test
    public void onTheTimetableTheNextChangeIsAtTheNextTimeOfTheDay() throws Exception {
        StoreBillingClient.buy(app, BillingClient.ProductType.INAPP, "pro");
        long id = Device.insert(Device.folderProfile("Folder", folder("pictures", Color.RED)));
        // Ninety minutes ahead, so the target is later than now and may cross midnight: at 23:00
        // the target is 00:30, minuteOfDay is 30 and next already holds the next day's date.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MINUTE, 90);
        int minuteOfDay = next.get(Calendar.HOUR_OF_DAY) * 60 + next.get(Calendar.MINUTE);
        // The timetable is kept in minutes of the day, so seconds and milliseconds are zeroed.
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        prefs().edit().putLong("current_profile", id).putString("time_type", "timetables")
                .putString("setting_timetables", String.valueOf(minuteOfDay)).apply();

        startEngine();
        Device.waitUntil(() -> nextAlarm() != null);

        // One second of tolerance.
        assertEquals(next.getTimeInMillis(), nextAlarm().triggerAtTime, 1000L);
    }

    // A newer change stops the running one
    @Test
    public void aNewerChangeStopsTheRunningChange() throws Exception {
        long id = Device.insert(Device.folderProfile("Folder", folder("pictures", Color.RED, Color.GREEN, Color.BLUE)));
        prefs().edit().putLong("current_profile", id).apply();
        startEngine();

        // Two taps at once: the first run still waits for the store's answer when the second starts.
        send(ChangeEventType.MANUAL);
        send(ChangeEventType.MANUAL);
        // Waits for the one change that got through.
        Device.waitUntil(() -> history().size() == 1);
        settled();
        // Longer idling gives a second run time to record itself if it had not been stopped.
        idleFor(1500);

        assertEquals(1, history().size());
    }

    // Offline, the error is recorded and the load resumes when a network comes
    @Test
    public void offlineTheErrorIsRecordedAndTheChangeResumesWhenANetworkComes() throws Exception {
        serve(5);
        long id = Device.insert(onlineProfile("Online", ImageSource.UNSPLASH, Arrays.asList("nature"), null));
        prefs().edit().putLong("current_profile", id).apply();
        startEngine();
        // Goes offline only after start, so the first run already answered online.
        Device.online(false);

        manualChange();
        Device.waitUntil(() -> prefs().contains("last_error_type"));
        assertEquals(app.getString(it.galremex.changercloud.R.string.error_no_internet_connection),
                new PrefsHelper(app, 15).getErrorInfo(prefs().getInt("last_error_type", -1)).getMessage());
        assertNull(myApp.getHomeWallpaper().getValue());

        // A network with internet comes: the system tells the registered callback.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The app must have registered a network callback first, or going online would notify no
        // one.
        Device.waitUntil(() -> !shadowOf(cm).getNetworkCallbacks().isEmpty());
        Device.online(true);
        Device.waitUntil(() -> myApp.getHomeWallpaper().getValue() != null);
    }

    // Unpaid, automatic changes are locked (manual ones are not) and the check runs again hourly
    @Test
    public void unpaidAutomaticChangesAreLockedUntilTheHourlyCheckFindsThePurchase() throws Exception {
        long id = Device.insert(Device.folderProfile("Folder", folder("pictures", Color.RED, Color.GREEN)));
        // 600 s, ten minutes: an automatic frequency above one minute that, paid, would use an
        // alarm.
        prefs().edit().putLong("current_profile", id).putInt("setting_frequency", 600).apply();
        startEngine();
        // Gives the start-up automatic run time to act; no alarm and no wallpaper show it was
        // locked.
        idleFor(1500);
        assertNull(nextAlarm());
        assertNull(myApp.getHomeWallpaper().getValue());

        // A manual change goes through while unpaid.
        manualChange();
        Device.waitUntil(() -> myApp.getHomeWallpaper().getValue() != null);
        settled();
        // Still unpaid after the manual change, so nothing is scheduled.
        assertNull(nextAlarm());

        StoreBillingClient.buy(app, BillingClient.ProductType.INAPP, "pro");
        // Advancing the main looper by an hour runs the hourly check, which now finds the
        // purchase.
        ShadowLooper.idleMainLooper(1, TimeUnit.HOURS);
        Device.waitUntil(() -> nextAlarm() != null);
    }

    // One failed download does not stop later ones
    @Test
    public void aFailedDownloadDoesNotStopLaterDownloads() throws Exception {
        serve(5);
        long id = Device.insert(onlineProfile("Online", ImageSource.PIXABAY, Arrays.asList("nature"), null));
        prefs().edit().putLong("current_profile", id).apply();
        // The cache folder cannot be written: a file stands where it goes.
        File syncDir = new File(app.getDataDir(), "app_sync");
        Files.write(syncDir.toPath(), new byte[] {1});
        startEngine();

        manualChange();
        // Waits until downloads were tried, so the failure really happened.
        Device.waitUntil(() -> server.requests().stream().anyMatch(r -> r.startsWith("/images/")));
        idleFor(500);
        assertNull(myApp.getHomeWallpaper().getValue());

        // Removing the file lets later downloads write; assertTrue makes sure it was removed.
        assertTrue(syncDir.delete());
        Device.waitUntil(() -> myApp.getHomeWallpaper().getValue() != null);
    }

    // ---- the host and the app's own channels

    private void startEngine() throws Exception {
        startEngine(true);
    }

    /**
     * The flag decides only whether READ_MEDIA_IMAGES is granted before start.
     */
    private void startEngine(boolean storagePermission) throws Exception {
        if (storagePermission) {
            shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        }
        host = LiveWallpaperHost.start(false);
        host.setVisible(true);
        // The first change run has answered: it scheduled the next change, or the pro gate stopped it.
        Device.waitUntil(() -> {
            ChangerWallpaperService.MyWallpaperEngine engine = (ChangerWallpaperService.MyWallpaperEngine) myApp.getListener();
            SetWallpaperController controller = engine == null ? null : engine.getSetWallpaperController();
            // No controller or no threads yet means the first run has not begun.
            if (controller == null || controller.getThreads().isEmpty()) {
                return false;
            }
            // An id of twice the max id is the marker of a run stopped by the pro gate, the same
            // one settled checks; otherwise both screens must have loaded.
            return controller.getThreads().get(0).threadId == 2 * controller.getMaxThreadId()
                    || controller.getHomeLoaded() && controller.getLockLoaded();
        });
    }

    /**
     * Only valid after startEngine: before that, getListener gives no engine to call.
     */
    private SetWallpaperController controller() {
        return ((ChangerWallpaperService.MyWallpaperEngine) myApp.getListener()).getSetWallpaperController();
    }

    /**
     * The main screen's "change now" button (ClickDispatcher) once the previous change has settled: the
     * follow-up run of the last pick has been stopped by the pro gate (these tests are unpaid). On a device
     * that run starts at once; here the main loop runs only when the test idles it.
     */
    private void manualChange() throws InterruptedException {
        // Waiting first keeps the new MANUAL event from overlapping a run still in flight.
        settled();
        send(ChangeEventType.MANUAL);
    }

    /** The last change run has been stopped by the pro gate (unpaid: every automatic run ends so). */
    private void settled() throws InterruptedException {
        Device.waitUntil(() -> {
            List<app.cloud.ThreadGuard> threads = controller().getThreads();
            // Settled means exactly one thread is left and it carries the pro-gate marker.
            return threads.size() == 1 && threads.get(0).threadId == 2 * controller().getMaxThreadId();
        });
    }

    /** An event to the running engine, as the app's screens send them (PrefsHelper kind 14). */
    private void send(ChangeEventType type) {
        new PrefsHelper(app, 14).notifyWallpaperEngine(new ChangePreferenceEvent(type));
    }

    private ShadowAlarmManager.ScheduledAlarm nextAlarm() {
        // peekNextScheduledAlarm gives null when nothing is scheduled, which the tests read as no
        // change scheduled.
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    }

    private SharedPreferences prefs() {
        // This is the file name the default SharedPreferences use, so it is the file the app
        // reads.
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    // ---- data

    private ProfileEntity onlineProfile(String name, ImageSource source, List<String> categories, List<String> colors) {
        // The id passed is 0; tests use the id Device.insert returns. Null categories or colours
        // are passed as given.
        return new ProfileEntity(0L, name, source, new Date(), -1L, null, new Date(0L), null,
                new SearchTerms(categories, colors), null, null);
    }

    /** A folder of images named 0.png, 1.png, ... of one colour each. */
    private File folder(String name, int... colors) throws Exception {
        // newFolder fails on a repeated name, so each folder name is used once per test.
        File folder = tmp.newFolder(name);
        for (int i = 0; i < colors.length; i++) {
            // The index names the file, so the first colour is always 0.png.
            Device.image(new File(folder, i + ".png"), colors[i]);
        }
        return folder;
    }

    /** The image-search server with count "nature_green_<i>.png" images; the app's setting points at it. */
    private void serve(int count) throws Exception {
        // Also named server, so serve cannot share a test with another newFolder("server").
        File folder = tmp.newFolder("server");
        for (int i = 0; i < count; i++) {
            // The shade differs per image, so their contents differ: i = 7 gives rgb(0, 170, 0).
            Device.image(new File(folder, "nature_green_" + i + ".png"), Color.rgb(0, 100 + i * 10, 0));
        }
        // An extra image that does not match the nature and green terms.
        Device.image(new File(folder, "city_grey.png"), Color.GRAY);
        server = Device.serveImages(folder);
    }

    private androidx.sqlite.db.SupportSQLiteDatabase db() {
        // Raw SQL goes through Room's own open helper, so it sees the same database as the app.
        return ChangerDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
    }

    private List<String> history() {
        // Ordered by _id, so the list is in insertion order.
        return column("SELECT ref FROM history_table ORDER BY _id");
    }

    private List<Integer> historyGroups() {
        List<Integer> groups = new ArrayList<>();
        // Read as text by column, then parsed.
        for (String group : column("SELECT randomGroup FROM history_table ORDER BY _id")) {
            groups.add(Integer.valueOf(group));
        }
        return groups;
    }

    private List<String> cachedFiles() {
        // No ORDER BY; checks on this list must not depend on order.
        return column("SELECT fileName FROM wallpaper_table");
    }

    private List<String> column(String sql) {
        List<String> values = new ArrayList<>();
        // try-with-resources closes the cursor even if a read fails.
        try (Cursor cursor = db().query(sql)) {
            while (cursor.moveToNext()) {
                // Reads column 0 as a string; integer columns come back as text, hence the parsing
                // in historyGroups.
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    // ---- waiting for the app's worker threads (the main looper runs only when the test idles it)

    private static void idleFor(long millis) throws InterruptedException {
        // Wall-clock time, since worker threads run on real time while the main looper does not.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Idling repeatedly, with 10 ms sleeps between rounds, lets worker results posted to
            // the main looper run; 1500 ms gives about 150 rounds.
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

}
