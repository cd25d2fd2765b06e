/*
 * Runs the app's start end to end as a single Robolectric test with native graphics on a 360 by
 * 640 dp xhdpi screen. The steps are: serve images, open MainActivity, run the live wallpaper,
 * then trigger a change. After each step, show prints every text in the window and in any shown
 * dialog, then saves a PNG of the decor view. The server is stopped in a finally block, so a
 * failing step does not leave it running.
 */
package it.galremex.changercloud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;


import host.Device;
import host.PlayServicesCronet;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import search.ImageSearchServer;


/**
 * The app's start (README "Start"): the image-search backend (search.ImageSearchServer) serves the
 * images of the folder given as -Dstart.images (else a few plain images written to target/start/images)
 * and the app's image_search_server setting points at it. MainActivity opened as a device opens it
 * (with Play services, an Android Keystore and the network, host.Device), its texts printed and the
 * screen saved as target/start/main.png; then the user picks the live wallpaper
 * (ChangerWallpaperService started as the system starts it) and comes back: texts again, screen in
 * target/start/main-live.png; then taps the change button: the first-run profile downloads an image and
 * the running wallpaper shows it: the current wallpaper, texts and target/start/main-changed.png.
 * Run: mvn -B -ntp test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.images=folder]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = PlayServicesCronet.class)
public class Start {
    @Test
    public void start() throws Exception {
        ImageSearchServer server = Device.serveImages(images());
        try {
            Device.online(true);
            ActivityController<MainActivity> main = Device.startMain();
            show(main.get(), "Main screen", "target/start/main.png");

            // The user taps "Set live wallpaper", picks it in the system's chooser and comes back.
            Device.runLiveWallpaper(main);
            // Half a second of main-looper time lets the screen redraw after the return from the
            // wallpaper, before it is captured.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            show(main.get(), "Main screen with the live wallpaper running", "target/start/main-live.png");

            // The user taps the change button: the running wallpaper reloads the downloaded image.
            Uri session = Device.changeAndAwaitShown(main.get());
            MyApp app = (MyApp) main.get().getApplication();
            System.out.println("Current wallpaper: " + app.getHomeWallpaper().getValue());
            System.out.println("The running wallpaper shows: " + session);
            show(main.get(), "Main screen after a change", "target/start/main-changed.png");
        } finally {
            server.stop();
        }
    }

    /** The folder of -Dstart.images, else target/start/images with three plain images. */
    private static File images() throws IOException {
        String given = System.getProperty("start.images");
        // A folder given on the command line is used as it is, without checking what it holds.
        if (given != null) {
            return new File(given);
        }
        File folder = new File("target/start/images");
        // Three fixed colours, with the files rewritten on every run.
        int[] colors = {Color.rgb(40, 90, 160), Color.rgb(60, 140, 70), Color.rgb(170, 80, 50)};
        for (int i = 0; i < colors.length; i++) {
            Device.image(new File(folder, "plain_" + i + ".png"), colors[i]);
        }
        return folder;
    }

    private static void show(MainActivity activity, String title, String path) throws IOException {
        View screen = activity.getWindow().getDecorView();
        System.out.println("=== " + title + " ===");
        for (String text : Device.texts(screen)) {
            System.out.println(text);
        }
        Dialog dialog = Device.shownDialog();
        if (dialog != null) {
            System.out.println("--- dialog ---");
            for (String text : Device.texts(dialog.getWindow().getDecorView())) {
                System.out.println(text);
            }
        }

        // The bitmap takes the decor view's laid-out size. A view that was never laid out has zero
        // width, and createBitmap rejects that.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File(path);
        // The path is relative to the working directory, and its parent folders are created first.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(screen saved: " + png.getAbsolutePath() + ")");
    }
}
