/*
 * Turns touch gestures on the wallpaper into changes of engine state. A double tap sets
 * awaitingTap and starts a new DelayedEventCoroutine that waits the system double-tap timeout. A
 * confirmed single tap calls handleGesture(1) only while the engine's tapSkipped flag is set, and
 * then clears the flag.
 */
package it.galremex.changercloud.service;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import kotlinx.coroutines.Job;

import s7.d_2;

import kotlin.jvm.internal.Intrinsics;
import s8.v;

public final class WallpaperGestureListener extends GestureDetector.SimpleOnGestureListener
{
    public final ChangerWallpaperService.MyWallpaperEngine engine;

    public WallpaperGestureListener(ChangerWallpaperService.MyWallpaperEngine engine)
    {
        this.engine = engine;
    }

    @Override
    public final boolean onDown(MotionEvent event)
    {
        Intrinsics.checkNotNullParameter(event, "e");
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event)
    {
        Intrinsics.checkNotNullParameter(event, "e");
        if (engine.tapSkipped) {
            engine.handleGesture(1);
            // The flag is cleared after handling, so a single tap acts at most once per time
            // tapSkipped is set.
            engine.tapSkipped = false;
        }
        return super.onSingleTapConfirmed(event);
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event)
    {
        Intrinsics.checkNotNullParameter(event, "e");
        engine.awaitingTap = true;
        // Restart the pending double-tap timeout job
        Job job = engine.doubleTapJob;
        if (job != null) {
            // Cancelling first keeps only the newest timeout. Two double taps 100 ms apart leave
            // one job, timed from the second.
            job.cancel(null);
        }
        long doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
        engine.doubleTapJob = v.z(d_2.g(engine), null, 0, new DelayedEventCoroutine(doubleTapTimeout, engine, null), 3);
        return true;
    }
}
