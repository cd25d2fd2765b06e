package host;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;

import app.model.ImageSource;
import app.model.SourceInfo;
import app.prefs.PrefsHelper;
import app.settings.LoadingState;
import app.settings.WallpaperFiles;
import app.wallpaper2.ProfileEntity;

import data.ProfileRepository;

import it.galremex.changercloud.MainActivity;
import it.galremex.changercloud.MyApp;
import it.galremex.changercloud.room.ChangerDatabase;
import it.galremex.changercloud.service.ChangerWallpaperService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import search.ImageSearchServer;

import status.LiveWallpaperStatus;

import wallpaper.render.UriBitmapLoader;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test helpers: the host's part of a device (Play services present, an Android Keystore) and
 * the app's start as a device makes it. Tests that start from MainActivity call {@link #startMain()}
 * (or {@link #install()} before building it themselves).
 */
public final class Device {
    private Device() {
    }

    /**
     * Play services present and current ({@link PlayServicesHost}), a new empty Android Keystore, and
     * a new app process: Robolectric gives each test a new application and empty app data, but the
     * app's process-wide statics live on in the test JVM, so the ones the start uses are set back
     * (the open database of the previous test's files, the live wallpaper's running state).
     */
    public static void install() {
        PlayServicesHost.status = ConnectionResult.SUCCESS;
        AndroidKeyStoreHost.install();
        // Drains the worker before the database is closed, so a task still queued from the
        // previous test runs against an open instance.
        finishWorker();
        synchronized (ChangerDatabase.class) {
            // Cleared, so the next access opens a database on this test's files.
            if (ChangerDatabase.instance != null) {
                ChangerDatabase.instance.close();
                ChangerDatabase.instance = null;
            }
        }
        LoadingState.loadingState.setValue(Boolean.FALSE);
        LoadingState.ready = false;
        LiveWallpaperStatus.checked = false;
        LiveWallpaperStatus.isActive.setValue(Boolean.FALSE);
    }

    /** {@link #install()}, then MainActivity created, started, resumed and shown, and its first work done ({@link #settle()}). */
    public static ActivityController<MainActivity> startMain() {
        install();
        // setup() runs create, start, postCreate, resume and visible in order.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return controller;
    }

    /**
     * The user picks the live wallpaper from the main screen and comes back: the system starts
     * ChangerWallpaperService and shows its engine (engine's {@link LiveWallpaperHost}), then the
     * activity pauses and resumes.
     */
    public static LiveWallpaperHost runLiveWallpaper(ActivityController<MainActivity> main) throws RemoteException {
        LiveWallpaperHost wallpaper = LiveWallpaperHost.pick(false);
        wallpaper.setVisible(true);
        // The pause and resume make MainActivity run its resume path again now that the wallpaper
        // is visible, and settle then lets the work started there finish.
        main.pause().resume();
        settle();
        return wallpaper;
    }

    /** Runs the main loop until the condition holds (the app's workers go on meanwhile); fails after 20 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Uses the wall clock rather than the looper's, because background threads need real time
        // to progress; idle() runs only what is due, and the 20 ms sleep gives those threads time.
        long end = System.currentTimeMillis() + 20_000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            Thread.sleep(20);
        }
    }

    /** Runs what is due on the main loop. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the app's background work finish: waits for the profile store's worker
     * (ProfileRepository.executor) and runs the main loop, until both are quiet.
     */
    public static void settle() {
        // Ten rounds, because each pass can queue work for the other side: a worker result posts
        // to the main loop, which can submit more worker tasks. Work chained deeper than ten
        // rounds is left pending.
        for (int i = 0; i < 10; i++) {
            finishWorker();
            idle();
        }
    }

    private static void finishWorker() {
        try {
            // An empty task waited on acts as a barrier when the executor runs its tasks one at a
            // time in order; the wait lasts at most 10 s.
            ProfileRepository.getExecutor().submit(() -> { }).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            // Any failure, a timeout or an interrupt included, becomes an AssertionError so the
            // test fails.
            throw new AssertionError("the profile store's worker did not finish", e);
        }
    }

    /** The texts of the shown TextViews (buttons included) under root, in tree order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // INVISIBLE and GONE views both hide their whole subtree, so their children are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are skipped, so an empty label adds nothing to the list.
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The dialog shown last, or null when none is showing. */
    public static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was shown and then dismissed also gives null.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The device's network, with or without internet (Robolectric's has none). */
    public static void online(boolean internet) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A fresh capabilities object has no capabilities, so passing false leaves a network
        // without NET_CAPABILITY_INTERNET.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (internet) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    /** A 40x60 PNG image of one colour. */
    public static File image(File file, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // A folder that already exists is fine, because the result of mkdirs is not checked.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Stores a profile through the app's profile repository, as a screen's save does; returns its id. */
    public static long insert(ProfileEntity profile) throws InterruptedException {
        BlockingQueue<Object> ids = new ArrayBlockingQueue<>(1);
        // Builds a new repository for each call. The id arrives from its worker, and the poll
        // waits up to 10 s; on timeout poll gives null, and unboxing it throws.
        new ProfileRepository(RuntimeEnvironment.getApplication(), 1).insert(profile, id -> {
            ids.add(id);
            return null;
        });
        return ((Number) ids.poll(10, TimeUnit.SECONDS)).longValue();
    }

    /** A device-folder profile on folder. */
    public static ProfileEntity folderProfile(String name, File folder) {
        // The profile gets id 0, a creation date of now and a last-modified date of 0, which the
        // repository stores as no date.
        return new ProfileEntity(0L, name, ImageSource.DEVICE, new Date(), -1L, null, new Date(0L), null, null, null,
                new SourceInfo("device", folder.getPath(), folder.getName(), folder.getPath(), null));
    }

    /** The image-search backend on this machine, serving folder's images; the app's image_search_server setting points at it. */
    public static ImageSearchServer serveImages(File folder) throws IOException {
        ImageSearchServer server = new ImageSearchServer(folder, 0);
        // Written after the server exists, so the preference holds the server's own baseUrl().
        new PrefsHelper(RuntimeEnvironment.getApplication(), 15).setStringPref("image_search_server", server.baseUrl());
        return server;
    }

    /**
     * The user taps the main screen's change button; waits until the running wallpaper's renderer loads the home
     * screen's session file (it reloads 250 ms after the change: the main loop's clock moves on meanwhile).
     * Returns that file's Uri.
     */
    public static Uri changeAndAwaitShown(MainActivity activity) throws InterruptedException {
        // Needs a running live wallpaper, as runLiveWallpaper sets up, so that the app's listener
        // is that wallpaper's engine.
        ChangerWallpaperService.MyWallpaperEngine engine = (ChangerWallpaperService.MyWallpaperEngine) ((MyApp) activity.getApplication()).getListener();
        ((View) activity.binding.contentMain.c).performClick();
        Uri session = Uri.fromFile(WallpaperFiles.getSessionFile(activity, true));
        waitUntil(() -> {
            // Each round moves the main looper's clock forward 50 ms, so the 250 ms reload delay
            // passes after about five rounds; idle() alone runs only what is already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // loader is null until an image loads, so it is checked first; the match compares
            // Uris, so it must be the session file's own Uri.
            return engine.renderer.currentImage.loader != null
                    && session.equals(((UriBitmapLoader) engine.renderer.currentImage.loader).uri);
        });
        return session;
    }
}
