/*
 * Wraps one of two delayed actions as a Runnable, with the mode set by whichever constructor was
 * used. Mode 0 passes millis to a Kotlin callback. Mode 1 waits millis, asks a
 * SetWallpaperController for a home wallpaper and, when the lock screen is enabled, a lock
 * wallpaper, then posts both to the main thread. Any throwable from either path leaves run()
 * unchanged.
 */
package app.wallpaper2;

import android.os.Handler;
import android.os.Looper;

import it.galremex.changercloud.service.SetWallpaperController;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class WallpaperTask implements Runnable {
    public final int mode;
    public final Object target;
    public final long millis;

    public WallpaperTask(long millis, Function1 target) {
        this.mode = 0;
        this.target = target;
        this.millis = millis;
    }

    @Override
    public final void run() {
        try {
            int mode = this.mode;
            long millis = this.millis;
            Object target = this.target;
            switch (mode) {
                case 0: {
                    // The callback receives millis boxed as a Long, and a null callback is skipped
                    // without error.
                    Function1 callback = (Function1) target;
                    if (callback != null) {
                        callback.invoke(millis);
                    }
                    return;
                }
                default: {
                    SetWallpaperController setWallpaperController = (SetWallpaperController) target;
                    Intrinsics.checkNotNullParameter(setWallpaperController, "this$0");
                    // Zero or negative millis skips the wait. A positive value blocks the thread
                    // running this task, and an interruption surfaces as InterruptedException
                    // through the catch below.
                    if (millis > 0L) {
                        Thread.sleep(millis);
                    }
                    Wallpaper homeWallpaper = setWallpaperController.pickWallpaper(true);
                    // pickWallpaper(false) runs only when the lock screen is enabled; otherwise
                    // the lock value posted is null.
                    Wallpaper lockWallpaper = setWallpaperController.getWpData().getLockScreenEnabled()
                            ? setWallpaperController.pickWallpaper(false) : null;
                    // Posting to a Handler on the main looper means the picked wallpapers are
                    // handled on the main thread, after this run() has returned.
                    new Handler(Looper.getMainLooper()).post(
                            new androidx.emoji2.text.n_2(setWallpaperController, homeWallpaper, lockWallpaper, 11));
                    return;
                }
            }
        } catch (Throwable thrown) {
            // The throw keyword tells the compiler that run() ends here. rethrowUnchecked itself
            // never returns normally.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable, checked ones such as InterruptedException included, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Mode 1 selects the controller path in run().
     */
    public WallpaperTask(long millis, SetWallpaperController target) {
        this.mode = 1;
        this.millis = millis;
        this.target = target;
    }
}
