/*
 * Starts ChangerWallpaperService's engine through LiveWallpaperHost, which drives preview or real
 * start, visibility, offsets, taps, colour requests and the passing of time. Helper methods reach
 * the engine, its SetWallpaperController and the renderer's current UriBitmapLoader. Each test
 * begins with Device.install, and teardown stops an engine that is still running, so no engine or
 * GL thread carries into the next test. Inputs arrive as preference writes, PrefsHelper engine
 * notices, broadcasts and keyguard changes. Outputs are read from the renderer's keys and image,
 * MyApp's listener and live values, and the colours the host recorded.
 */
package it.galremex.changercloud.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.WallpaperColors;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;

import androidx.lifecycle.Lifecycle;

import app.callbacks3.ThemeConstants;
import app.cloud.ChangeEventType;
import app.events.ChangePreferenceEvent;
import app.prefs.PrefsHelper;
import app.settings.LoadingState;
import app.settings.WallpaperFiles;
import app.wallpaper2.ProfileEntity;
import app.wallpaper2.Wallpaper;

import data.ProfileRepository;

import host.Device;
import host.LiveWallpaperHost;

import it.galremex.changercloud.MyApp;
import it.galremex.changercloud.render.MuzeiBlurRenderer;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import status.LiveWallpaperStatus;
import wallpaper.render.UriBitmapLoader;

/**
 * The live wallpaper service and its engine, started as the system starts it when the
 * user picks the live wallpaper (host.LiveWallpaperHost).
 */
@RunWith(RobolectricTestRunner.class)
public class ChangerWallpaperServiceTest {
    /**
     * A fresh folder per test for profile pictures, removed after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same application seen as MyApp, for its listener, thread id and home wallpaper.
     */
    private final MyApp myApp = (MyApp) app;
    /**
     * Assigned when a test starts the wallpaper; it stays null if a test fails before that, which
     * the teardown checks.
     */
    private LiveWallpaperHost host;

    /** A new app process: the database the previous test left open is closed (profiles are inserted before the start). */
    @Before
    public void newProcess() {
        Device.install();
    }

    @After
    public void stopWallpaper() throws Exception {
        // Stops only a live engine, so a test that already stopped or destroyed it is not stopped
        // twice.
        if (host != null && host.engine() != null && !isDestroyed()) {
            host.stop();
        }
    }

    private boolean isDestroyed() {
        // Reads the engine's own lifecycle, which is DESTROYED after a stop or a destroy.
        return engine().getEngineLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }

    // The engine's start and end
    @Test
    public void pickingTheLiveWallpaperRunsAnEngineThatTheAppReaches() throws Exception {
        // start(false) is a real wallpaper rather than a preview: it is published as MyApp's
        // listener and reaches RESUMED.
        host = LiveWallpaperHost.start(false);

        ChangerWallpaperService.MyWallpaperEngine engine = engine();
        assertSame(engine, myApp.getListener());
        assertEquals(Lifecycle.State.RESUMED, engine.getEngineLifecycle().getCurrentState());
        // The main screen's prompt to pick the live wallpaper gives way to its content.
        assertEquals(Boolean.TRUE, LoadingState.loadingState.getValue());
        assertEquals(Boolean.TRUE, LiveWallpaperStatus.isActive.getValue());
        // The GL thread chose a config and made a window surface, so it can draw.
        host.awaitGlThread();
        assertTrue(engine.glThread.isAlive());
        assertTrue(engine.glThread.hasEglSurface);

        host.stop();
        // Stopping destroys the lifecycle, ends the GL thread and sets the loading state back to
        // false.
        assertEquals(Lifecycle.State.DESTROYED, engine.getEngineLifecycle().getCurrentState());
        assertFalse(engine.glThread.isAlive());
        assertEquals(Boolean.FALSE, LoadingState.loadingState.getValue());
    }

    @Test
    public void aPreviewStopsAtStartedAndIsNotPublished() throws Exception {
        // A preview stops at STARTED, is never set as MyApp's listener, and leaves the loading
        // state false.
        host = LiveWallpaperHost.start(true);

        assertEquals(Lifecycle.State.STARTED, engine().getEngineLifecycle().getCurrentState());
        assertNull(myApp.getListener());
        assertEquals(Boolean.FALSE, LoadingState.loadingState.getValue());

        // The preview is closed while the service keeps running: its engine no longer follows the effects.
        MuzeiBlurRenderer renderer = engine().renderer;
        // The preview engine is destroyed on its own while the service lives on. effectsLocked is
        // then turned on, and blurKey must stay on blur_amount.
        host.engine.destroy();
        ShadowLooper.idleMainLooper();
        ThemeConstants.effectsLocked.setValue(Boolean.TRUE);
        ShadowLooper.idleMainLooper();
        assertEquals("blur_amount", renderer.blurKey);
    }

    // A window that gives no EGL surface does not hold the wallpaper up when it is taken down
    @Test
    public void aWindowWithoutASurfaceDoesNotHoldUpTheEnd() throws Exception {
        // Under the egl.windows.fail property no window gives a surface; the helper thread below
        // clears it.
        System.setProperty("egl.windows.fail", "true");
        CountDownLatch ended = new CountDownLatch(1);
        // Without an end within 5 s the window starts working again, which frees a waiting GL thread.
        new Thread(() -> {
            try {
                // Waits at most 5 s, so the property is cleared either after the end or on the
                // timeout.
                ended.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            // Cleared on every path, so the property does not carry into later tests in the same
            // JVM.
            System.clearProperty("egl.windows.fail");
        }).start();
        host = LiveWallpaperHost.start(false);
        host.setVisible(true);
        // 200 ms gives the GL thread time to fail at making a surface and start waiting.
        Thread.sleep(200);
        // The GL thread keeps waiting for a surface.
        assertTrue(engine().glThread.isAlive());
        long start = System.nanoTime();
        host.stop();
        ended.countDown();
        // The stop must finish in under 3 s. That is inside the 5 s after which the property
        // clears by itself, so a stop that only ended because the surface came back would fail
        // here.
        assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(3));
        assertFalse(engine().glThread.isAlive());
    }

    // The session image reaches the renderer once the wallpaper is visible; offsets follow the launcher
    @Test
    public void theSessionImageIsShownOnceTheWallpaperIsVisible() throws Exception {
        // A blue image at the home session file; the engine loads it at start.
        File home = Device.image(WallpaperFiles.getSessionFile(app, true), Color.BLUE);
        host = LiveWallpaperHost.start(false);
        host.awaitGlThread();
        MuzeiBlurRenderer renderer = engine().renderer;

        // Hidden: the loaded image waits in the controller.
        assertNull(renderer.currentImage.loader);
        // While hidden, the controller's source holds a UriBitmapLoader for that file.
        assertEquals(Uri.fromFile(home), ((UriBitmapLoader) engine().renderController.source).uri);

        host.setVisible(true);
        host.awaitGlThread();
        // Once visible, the loader moves to the renderer and the controller's source is cleared.
        assertEquals(Uri.fromFile(home), shown().uri);
        assertNull(engine().renderController.source);

        host.offsets(0.75f);
        // A launcher offset of 0.75 reaches the renderer's normalOffsetX unchanged.
        assertEquals(0.75f, renderer.normalOffsetX, 0f);
    }

    // No session image yet
    @Test
    public void withoutASessionImageTheDefaultImageIsShown() throws Exception {
        host = LiveWallpaperHost.start(false);
        host.setVisible(true);
        host.awaitGlThread();

        Uri shown = shown().uri;
        // With no session file the renderer is given an android.resource URI, and opening it must
        // yield a stream.
        assertEquals("android.resource", shown.getScheme());
        assertNotNull(app.getContentResolver().openInputStream(shown));
    }

    // Effect preferences reach the renderer through one debounced reload
    @Test
    public void effectChangesReloadTheImageOnce250msAfterTheLast() throws Exception {
        host = LiveWallpaperHost.start(false);
        host.setVisible(true);
        // One second lets start-up loads finish, so the loader taken next is the settled one.
        host.advance(Duration.ofSeconds(1));
        host.awaitGlThread();
        UriBitmapLoader before = shown();

        // Blur is written as 30, 40 and 50 at 100 ms intervals; each write restarts the reload
        // wait.
        for (int blur = 30; blur <= 50; blur += 10) {
            prefs().edit().putInt("blur_amount", blur).apply();
            host.advance(Duration.ofMillis(100));
        }
        prefs().edit().putInt("dim_amount", 40).apply();
        // The dim amount reaches the renderer at once, without waiting for the reload.
        assertEquals(40, engine().renderer.dimAmount);
        host.advance(Duration.ofMillis(200));
        host.awaitGlThread();
        // 200 ms after the last write the old loader is still shown, because the reload waits 250
        // ms.
        assertSame(before, shown());

        host.advance(Duration.ofMillis(50));
        host.awaitGlThread();
        UriBitmapLoader reloaded = shown();
        assertNotSame(before, reloaded);
        // At 250 ms a new loader for the same URI replaces it: one reload for four writes.
        assertEquals(before.uri, reloaded.uri);

        host.advance(Duration.ofSeconds(2));
        host.awaitGlThread();
        // Two more seconds bring no further reload.
        assertSame(reloaded, shown());
    }

    // Screen off switches to the lock effects and the lock screen's image, unlocking switches back
    @Test
    public void theLockScreenShowsItsOwnEffectsAndImage() throws Exception {
        File home = Device.image(WallpaperFiles.getSessionFile(app, true), Color.BLUE);
        File lock = Device.image(WallpaperFiles.getSessionFile(app, false), Color.RED);
        // Separate home and lock profile ids are set before start; with them in place the lock
        // session image is used when locked.
        prefs().edit().putLong("current_profile", 1L).putLong("current_profile_lockscreen", 2L).apply();
        host = LiveWallpaperHost.start(false);
        // Written after start, the lock dim value must still reach the renderer once the lock set
        // is active.
        prefs().edit().putInt("lock_dim_amount", 30).apply();
        host.setVisible(true);
        host.awaitGlThread();
        MuzeiBlurRenderer renderer = engine().renderer;
        assertEquals("blur_amount", renderer.blurKey);

        // Screen off with the keyguard locked switches all three effect keys to their lock_ forms
        // and loads the red lock image.
        screen(Intent.ACTION_SCREEN_OFF, true);
        host.awaitGlThread();
        assertEquals("lock_blur_amount", renderer.blurKey);
        assertEquals("lock_dim_amount", renderer.dimKey);
        assertEquals("lock_grey_amount", renderer.greyKey);
        assertEquals(30, renderer.dimAmount);
        assertEquals(Uri.fromFile(lock), shown().uri);

        // The screen turns on, still locked: the lock effects stay until the user unlocks.
        screen(Intent.ACTION_SCREEN_ON, true);
        assertEquals("lock_blur_amount", renderer.blurKey);
        // ACTION_USER_PRESENT with the keyguard unlocked switches back to the home keys and the
        // home image.
        screen(Intent.ACTION_USER_PRESENT, false);
        host.awaitGlThread();
        assertEquals("blur_amount", renderer.blurKey);
        assertEquals(Uri.fromFile(home), shown().uri);
    }

    // With link_effects the lock screen keeps the home screen's effects
    @Test
    public void linkedEffectsKeepTheHomeSetOnTheLockScreen() throws Exception {
        prefs().edit().putBoolean("link_effects", true).apply();
        host = LiveWallpaperHost.start(false);
        screen(Intent.ACTION_SCREEN_OFF, true);
        // With link_effects on, even a locked screen-off keeps blur_amount.
        assertEquals("blur_amount", engine().renderer.blurKey);
    }

    // While the Effects tab previews the lock set, screen events do not switch it; leaving the tab ends it
    @Test
    public void theEffectsTabsLockPreviewHoldsUntilItEnds() throws Exception {
        host = LiveWallpaperHost.start(false);
        host.setVisible(true);
        MuzeiBlurRenderer renderer = engine().renderer;

        ThemeConstants.effectsLocked.setValue(Boolean.TRUE);
        // Idling the main looper delivers the effectsLocked change to the engine.
        ShadowLooper.idleMainLooper();
        assertEquals("lock_blur_amount", renderer.blurKey);
        screen(Intent.ACTION_USER_PRESENT, false);
        // An unlock broadcast does not end the preview: blurKey stays on the lock key.
        assertEquals("lock_blur_amount", renderer.blurKey);

        ThemeConstants.effectsLocked.setValue(Boolean.FALSE);
        ShadowLooper.idleMainLooper();
        // Turning effectsLocked off restores the home keys.
        assertEquals("blur_amount", renderer.blurKey);
    }

    // A double tap toggles the effects (gesture_double_tap defaults to no_effects); the blur
    // comes back 3 s after the last touch
    @Test
    public void aDoubleTapShowsTheSharpImageUntil3sAfterTheLastTouch() throws Exception {
        host = LiveWallpaperHost.start(false);
        host.setVisible(true);
        host.awaitGlThread();
        MuzeiBlurRenderer renderer = engine().renderer;
        // The image starts blurred.
        assertTrue(renderer.isBlurred);

        host.doubleTap(500, 900);
        host.awaitGlThread();
        // The double tap turns the blur off.
        assertFalse(renderer.isBlurred);

        host.advance(Duration.ofSeconds(2));
        host.tap(10, 10);
        host.advance(Duration.ofMillis(2500));
        host.awaitGlThread();
        // The tap 2 s after the double tap restarts the 3 s timer, so 2.5 s after the tap (4.5 s
        // after the double tap) the image is still sharp.
        assertFalse(renderer.isBlurred);

        host.advance(Duration.ofMillis(600));
        host.awaitGlThread();
        // 3.1 s after the tap the blur is back.
        assertTrue(renderer.isBlurred);
    }

    // The tap and double-tap actions come from the settings
    @Test
    public void tapActionsFollowTheGestureSettings() throws Exception {
        // Tap is set to change the wallpaper and double tap to do nothing.
        prefs().edit().putString("gesture_tap", "change_wallpaper").putString("gesture_double_tap", "disabled").apply();
        host = LiveWallpaperHost.start(false);
        host.setVisible(true);
        // Waiting for the first run keeps its thread id from being counted as the tap's.
        awaitFirstRun();
        MuzeiBlurRenderer renderer = engine().renderer;

        int run = myApp.getThreadId();
        host.doubleTap(500, 900);
        host.advance(Duration.ofSeconds(1));
        host.awaitGlThread();
        assertTrue(renderer.isBlurred);
        // The disabled double tap leaves the blur on and leaves MyApp's thread id unchanged.
        assertEquals(run, myApp.getThreadId());

        host.tap(500, 900);
        host.advance(Duration.ofMillis(400));
        // The single tap started a manual change run.
        assertEquals(run + 1, myApp.getThreadId());
    }

    // Custom colours replace the image's colours; CHANGE_CUSTOM_COLORS asks the system to recompute
    @Test
    public void customColoursReplaceTheImageColours() throws Exception {
        Device.image(WallpaperFiles.getSessionFile(app, true), Color.BLUE);
        host = LiveWallpaperHost.start(false);
        // The system takes at most one colour report a second.
        host.advance(Duration.ofSeconds(1));
        // The latest report follows the blue session image.
        WallpaperColors fromImage = host.reportedColors.get(host.reportedColors.size() - 1);
        assertEquals(Color.BLUE, fromImage.getPrimaryColor().toArgb());

        // The second entry has no leading #, yet the reported secondary colour below is green, so
        // that form is read too.
        prefs().edit().putBoolean("custom_computed_colors_enabled", true)
                .putString("custom_computed_colors", "#FF0000,00FF00,#FFFF00").apply();
        int reports = host.reportedColors.size();
        notifyEngine(new ChangePreferenceEvent(ChangeEventType.CHANGE_CUSTOM_COLORS));
        host.advance(Duration.ofSeconds(1));
        // The event plus one second of host time yields exactly one new report.
        assertEquals(reports + 1, host.reportedColors.size());
        // Index reports is the first report made after the event.
        WallpaperColors custom = host.reportedColors.get(reports);
        assertEquals(Color.RED, custom.getPrimaryColor().toArgb());
        assertEquals(Color.GREEN, custom.getSecondaryColor().toArgb());
        assertEquals(Color.YELLOW, custom.getTertiaryColor().toArgb());

        prefs().edit().putBoolean("custom_computed_colors_enabled", false).apply();
        host.requestColors();
        // With custom colours off, a direct colour request reports the image's blue again.
        assertEquals(Color.BLUE, host.reportedColors.get(host.reportedColors.size() - 1).getPrimaryColor().toArgb());
    }

    // CHANGE_PROFILE loads the chosen profiles again; UPDATE_PROFILE reloads the edited one only
    @Test
    public void profileEventsLoadTheProfilesAgain() throws Exception {
        // Two folder profiles are inserted before start, and the first is made current.
        long first = Device.insert(Device.folderProfile("First", tmp.newFolder("first")));
        long second = Device.insert(Device.folderProfile("Second", tmp.newFolder("second")));
        prefs().edit().putLong("current_profile", first).apply();
        host = LiveWallpaperHost.start(false);
        host.setVisible(true);
        awaitFirstRun();

        prefs().edit().putLong("current_profile", second).apply();
        notifyEngine(new ChangePreferenceEvent(ChangeEventType.CHANGE_PROFILE));
        // Changing current_profile alone does nothing until CHANGE_PROFILE makes the engine load
        // profiles again, after which the home profile is Second.
        Device.waitUntil(() -> "Second".equals(name(controller().getWpData().getHomeProfile())));

        rename(second, "Second, edited");
        rename(first, "First, edited");
        // Both profiles are renamed in the database and both get an UPDATE_PROFILE. The poll waits
        // for the home profile's new name.
        notifyEngine(new ChangePreferenceEvent(ChangeEventType.UPDATE_PROFILE, first));
        notifyEngine(new ChangePreferenceEvent(ChangeEventType.UPDATE_PROFILE, second));
        Device.waitUntil(() -> "Second, edited".equals(name(controller().getWpData().getHomeProfile())));
        // The lock screen has no profile of its own (-1), so no event reloads it.
        assertNull(controller().getWpData().getLockProfile());
    }

    // ChangeWallpaperReceiver: the alarm's tick picks the next wallpaper of the home profile
    @Test
    public void theAlarmTickSetsTheNextWallpaper() throws Exception {
        File folder = tmp.newFolder("pictures");
        // A folder with a single green 0.png backs the home profile.
        Device.image(new File(folder, "0.png"), Color.GREEN);
        long id = Device.insert(Device.folderProfile("Folder", folder));
        prefs().edit().putLong("current_profile", id).apply();
        Device.online(true);
        // The device is set online and the media-read permission granted before start.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        host = LiveWallpaperHost.start(false);
        host.setVisible(true);
        awaitFirstRun();
        // After the first run there is still no home wallpaper.
        assertNull(myApp.getHomeWallpaper().getValue());

        // What the alarm set by SetWallpaperController.scheduleNext sends.
        app.sendBroadcast(new Intent(app, ChangeWallpaperReceiver.class));
        // The receiver's work is asynchronous, so the test polls until the home wallpaper is set.
        Device.waitUntil(() -> myApp.getHomeWallpaper().getValue() != null);

        Wallpaper shown = myApp.getHomeWallpaper().getValue();
        // The chosen wallpaper is the folder's only picture.
        assertEquals(new File(folder, "0.png"), new File(shown.fullPath));
    }

    // ---- the running engine

    private ChangerWallpaperService.MyWallpaperEngine engine() {
        // Valid only after a start; it casts the host's current engine.
        return (ChangerWallpaperService.MyWallpaperEngine) host.engine();
    }

    private SetWallpaperController controller() {
        return engine().getSetWallpaperController();
    }

    private UriBitmapLoader shown() {
        // Null while the wallpaper is hidden, because the loader then waits in the controller.
        return (UriBitmapLoader) engine().renderer.currentImage.loader;
    }

    /** The first change run (the SERVICE run at the engine's start) has answered. */
    private void awaitFirstRun() throws Exception {
        // Polled until the controller has a thread and either its first thread's id equals twice
        // getMaxThreadId, or both home and lock are loaded.
        Device.waitUntil(() -> {
            SetWallpaperController controller = controller();
            return !controller.getThreads().isEmpty()
                    && (controller.getThreads().get(0).threadId == 2 * controller.getMaxThreadId()
                    || controller.getHomeLoaded() && controller.getLockLoaded());
        });
    }

    /** As the app's screens send them (PrefsHelper kind 14). */
    private void notifyEngine(ChangePreferenceEvent event) {
        new PrefsHelper(app, 14).notifyWallpaperEngine(event);
    }

    private void screen(String action, boolean locked) {
        // The keyguard state is set before the broadcast so the receiver sees the wanted lock
        // state; idling then delivers the broadcast.
        keyguardLocked(locked);
        app.sendBroadcast(new Intent(action));
        ShadowLooper.idleMainLooper();
    }

    private void keyguardLocked(boolean locked) {
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(locked);
    }


    // ---- data

    private SharedPreferences prefs() {
        // The default preferences file, named after the package plus _preferences; the engine's
        // effect and gesture keys written in these tests go there.
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    private static String name(ProfileEntity profile) {
        // Returns null for a null profile, so polls can run before a home profile is loaded.
        return profile == null ? null : profile.name;
    }

    private void rename(long id, String name) throws InterruptedException {
        // The repository answers through callbacks: the stored entity is renamed and written back,
        // and a one-slot queue carries the update's completion to the test, which fails after 10 s
        // without it.
        BlockingQueue<Object> results = new ArrayBlockingQueue<>(1);
        ProfileRepository profiles = new ProfileRepository(app, 1);
        profiles.getProfile(id, stored -> {
            ((ProfileEntity) stored).name = name;
            profiles.update((ProfileEntity) stored, done -> {
                results.add(Boolean.TRUE);
                return null;
            });
            return null;
        });
        assertNotNull(results.poll(10, TimeUnit.SECONDS));
    }

    /** A one-colour PNG at file (the session files keep their .jpg names; decoding reads the content). */
}
