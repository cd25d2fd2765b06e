package it.galremex.changercloud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import host.Device;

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

/**
 * The app's start (README "Start"): MainActivity opened as a device opens it (with Play services and
 * an Android Keystore, host.Device), its texts printed and the screen saved as target/start/main.png;
 * then the user picks the live wallpaper (ChangerWallpaperService started as the system starts it) and
 * comes back: texts again, screen in target/start/main-live.png.
 * Run: mvn -B -ntp test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        ActivityController<MainActivity> main = Device.startMain();
        show(main.get(), "Main screen", "target/start/main.png");

        // The user taps "Set live wallpaper", picks it in the system's chooser and comes back.
        Device.runLiveWallpaper(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        show(main.get(), "Main screen with the live wallpaper running", "target/start/main-live.png");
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

        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File(path);
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(screen saved: " + png.getAbsolutePath() + ")");
    }
}
