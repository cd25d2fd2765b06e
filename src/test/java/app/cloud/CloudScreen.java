/*
 * Drives the manage-profile activity under Robolectric the way a user would, for the cloud-source
 * tests. A screen is opened and a source row tapped, the folder chooser dialog is browsed and
 * confirmed, and save reads the stored profile back from the repository. Static helpers then make
 * that profile the home screen's, start the live wallpaper host and request a manual change. The
 * host stays in a shared static field until stopChange takes it down. Much of the app's work runs
 * off the test thread, so most steps idle the main looper in short sleep loops, or wait on a
 * condition, before asserting.
 */
package app.cloud;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.events.ChangePreferenceEvent;
import app.model.ImageSource;
import app.prefs.PrefsHelper;
import app.settings.WallpaperFiles;
import app.wallpaper2.Wallpaper;
import app.wallpaper2.ProfileEntity;
import data.ProfileRepository;
import host.Device;
import host.LiveWallpaperHost;
import it.galremex.changercloud.MainActivity;
import it.galremex.changercloud.ManageProfileActivity;
import it.galremex.changercloud.MyApp;
import it.galremex.changercloud.R;
import it.galremex.changercloud.fragment.ProfilesFragment;
import it.galremex.changercloud.fragment.SettingsFragmentTest;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The manage-profile screen as the cloud tests use it: open it, pick a source, browse the folder chooser, save. */
final class CloudScreen {
    /**
     * The controller is kept so tests can pause and resume the activity, which is how a sign-in
     * done outside the app reaches the screen.
     */
    final ActivityController<ManageProfileActivity> controller;
    final ManageProfileActivity activity;

    private CloudScreen(ActivityController<ManageProfileActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /**
     * Opens the screen for a new profile and taps the source's row in the type list; the screen shows the form
     * once the purchase check allows the source (the test buys pro first: StoreBillingClient.buy).
     */
    static CloudScreen newProfile(ImageSource source) throws InterruptedException {
        // setup() runs create, start and resume, so the screen is on display before the type list
        // is tapped.
        return pick(Robolectric.buildActivity(ManageProfileActivity.class).setup(), source);
    }

    /** From the app's start: the user opens the Profiles tab, taps its add button, and on the screen the source. */
    static CloudScreen addFromProfilesTab(ImageSource source) throws InterruptedException {
        MainActivity main = Device.startMain().get();
        ((ProfilesFragment) SettingsFragmentTest.openTab(main, R.id.profilesFragment)).binding.addProfile.performClick();
        // The add button only records an activity start. The recorded intent is taken from the
        // main activity's shadow and used to build the screen, so the screen gets whatever extras
        // the tab put in it.
        return pick(Robolectric.buildActivity(ManageProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup(), source);
    }

    private static CloudScreen pick(ActivityController<ManageProfileActivity> opened, ImageSource source) throws InterruptedException {
        CloudScreen screen = new CloudScreen(opened);
        // Idling first lets the adapter post its rows before the list is laid out.
        Device.idle();
        RecyclerView types = screen.activity.binding.providerList;
        layout(types);
        // The row is found by the source's ordinal, so this relies on the type list showing
        // sources in the enum's declaration order. A missing row gives a null holder and the tap
        // fails.
        tap(types.findViewHolderForAdapterPosition(source.ordinal()).itemView);
        View form = screen.activity.binding.layoutProgress;
        // 40 rounds of 10 ms, roughly 400 ms of idling, give the purchase check that decides
        // whether the form appears time to finish before the assertion.
        for (int i = 0; i < 40; i++) {
            Device.idle();
            Thread.sleep(10);
        }
        assertTrue("the form is shown for the chosen source", form.isShown());
        return screen;
    }

    /** The user taps a view (it must be on screen). */
    static void tap(View view) {
        // isShown is true only when the view and every ancestor are visible and attached, so a
        // hidden control fails here instead of quietly taking a click.
        assertTrue("tapped view is shown", view.isShown());
        view.performClick();
    }

    /** The account the screen shows. */
    String account() {
        return activity.binding.accountText.getText().toString();
    }

    /** Taps "select folder": the folder chooser opens. */
    AlertDialog openFolderChooser() {
        tap(activity.binding.selectFolderView);
        // A null result means the tap opened no dialog, and the next assertion reports it.
        AlertDialog dialog = (AlertDialog) Device.shownDialog();
        assertNotNull("folder chooser shown", dialog);
        return dialog;
    }

    /** Waits until the chooser lists folders (its list or its "no folders" text shown) and returns their names. */
    static List<String> folders(AlertDialog chooser) throws InterruptedException {
        View main = chooser.findViewById(R.id.main);
        // Rows are read only after the main view turns visible. An empty list comes back both when
        // the list view is hidden and when it has no rows.
        Device.waitUntil(() -> main.getVisibility() == View.VISIBLE);
        RecyclerView list = chooser.findViewById(R.id.recycler);
        List<String> names = new ArrayList<>();
        if (list.getVisibility() == View.VISIBLE) {
            // Laying the list out is what makes it create child views. Without it getChildCount is
            // zero and every folder list reads as empty.
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                // Every text in a row is collected, so a row with several text views adds several
                // names.
                names.addAll(Device.texts(list.getChildAt(i)));
            }
        }
        return names;
    }

    /** Taps the chooser's row of a shown folder (entering it). */
    static void enter(AlertDialog chooser, String name) throws InterruptedException {
        RecyclerView list = chooser.findViewById(R.id.recycler);
        // The name's position among the collected texts is used as the child index, which matches
        // the row only while each row contributes exactly one text.
        int index = folders(chooser).indexOf(name);
        assertTrue(name + " listed", index >= 0);
        tap(list.getChildAt(index));
    }

    /** Taps "Choose": the folder the chooser shows becomes the profile's. */
    void choose(AlertDialog chooser) {
        tap(chooser.getButton(DialogInterface.BUTTON_POSITIVE));
        // Idling after the tap lets the dialog's click handler post its update of the folder name
        // before the caller reads it.
        Device.idle();
    }

    /** Names the profile and taps save; returns the stored profile (the screen closes). */
    ProfileEntity save(String name) throws InterruptedException {
        activity.binding.editName.setText(name);
        tap(activity.binding.saveButton);
        // Save runs asynchronously; waiting for isFinishing means the screen has gone through its
        // save path before the repository is queried.
        Device.waitUntil(activity::isFinishing);
        BlockingQueue<Object> stored = new ArrayBlockingQueue<>(1);
        // A new repository reads every profile and offers the ones whose name matches into a
        // one-slot queue. The callback is a Kotlin function, hence the Unit return.
        new ProfileRepository(activity, 1).getAll(list -> {
            for (Object p : (List<?>) list) {
                if (name.equals(((ProfileEntity) p).name)) {
                    stored.add(p);
                }
            }
            return kotlin.Unit.INSTANCE;
        });
        Object profile = null;
        // Up to 100 polls of 50 ms, about 5 seconds, with the main looper idled between them in
        // case the repository delivers on the main thread.
        for (int i = 0; i < 100 && profile == null; i++) {
            Device.idle();
            profile = stored.poll(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull("profile stored", profile);
        return (ProfileEntity) profile;
    }

    /**
     * The profile becomes the home screen's, the user picks the live wallpaper and asks for a change: returns the
     * wallpaper the change shows (the controller lists the profile's cloud folder and downloads from it).
     */
    static Wallpaper changeHomeTo(ProfileEntity profile) throws Exception {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        changeHome(profile);
        // The home wallpaper value stays null until the change has set one, so this wait covers
        // listing, download and apply.
        Device.waitUntil(() -> app.getHomeWallpaper().getValue() != null);
        return app.getHomeWallpaper().getValue();
    }

    /** The live wallpaper the last change runs in, until {@link #stopChange()}. */
    private static LiveWallpaperHost running;

    /**
     * Takes the live wallpaper down and lets its remaining work (the controller keeps downloading a reserve after
     * the change) end while the local servers still answer: the tests call it before stopping them.
     */
    static void stopChange() throws Exception {
        // Nothing happens when no change was started, so every teardown can call it.
        if (running != null) {
            running.stop();
            running = null;
            // 40 rounds of 25 ms, about one second, let work queued by the stopped host reach the
            // servers before the teardown stops them.
            for (int i = 0; i < 40; i++) {
                Device.idle();
                Thread.sleep(25);
            }
        }
    }

    /** The profile becomes the home screen's, the user picks the live wallpaper and asks for a change. */
    static LiveWallpaperHost changeHome(ProfileEntity profile) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The id goes into the package-named default preferences under current_profile. apply
        // updates the in-memory values at once, so the host started below already sees it.
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putLong("current_profile", profile.id).apply();
        online();
        LiveWallpaperHost host = LiveWallpaperHost.start(false);
        running = host;
        // The host is made visible, then given about a second of idling, before the change is
        // requested.
        host.setVisible(true);
        for (int i = 0; i < 40; i++) {
            Device.idle();
            Thread.sleep(25);
        }
        // The manual change event is sent only after the host is running and visible, so the
        // engine is in place to receive it.
        new PrefsHelper(app, 14).notifyWallpaperEngine(new ChangePreferenceEvent(ChangeEventType.MANUAL));
        return host;
    }

    /** Stores a profile as the screen's save does; returns it with its id. */
    static ProfileEntity store(ProfileEntity profile) throws InterruptedException {
        // The row id from the insert is written back onto the same object, so callers can pass it
        // straight to changeHome.
        profile.id = Device.insert(profile);
        return profile;
    }

    /** The device is online (Robolectric's default network has no internet capability). */
    static void online() {
        host.Device.online(true);
    }

    /** Whether the home screen's wallpaper image (the session copy the change sets) is, up to JPEG's rounding, one of the colours. */
    static boolean homeShowsOneOf(int... colors) {
        File file = WallpaperFiles.getSessionFile(RuntimeEnvironment.getApplication(), true);
        // A missing or empty file has length 0 and fails here, so a change that never wrote an
        // image is reported before decoding.
        assertTrue("home wallpaper image set", file.length() > 0);
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        // Only the middle pixel is sampled; the image is one colour, so any pixel stands for it.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        for (int color : colors) {
            // Each channel must lie within 7 of the expected one. A decoded pixel of (250, 3, 2)
            // matches Color.RED (255, 0, 0), but not Color.GREEN, whose red and green channels are
            // each 255 away.
            if (Math.abs(Color.red(pixel) - Color.red(color)) < 8 && Math.abs(Color.green(pixel) - Color.green(color)) < 8
                    && Math.abs(Color.blue(pixel) - Color.blue(color)) < 8) {
                return true;
            }
        }
        return false;
    }

    /**
     * Measures at an exact 1080-pixel width and at most 2000 pixels high, then lays the view out
     * at its measured height. The tests lay views out themselves so that a RecyclerView creates
     * the rows they read.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }


    /** A one-colour image file (PNG or JPEG by its name). */
    static void image(File file, int color) throws IOException {
        // Parent folders are made first, so nested paths such as Camera/red.jpg work on an empty
        // root.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Any name not ending in .png is written as JPEG at quality 95. PNG ignores that
            // value, and JPEG's loss is why the colour check allows a small difference.
            bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
        }
    }
}
