/*
 * Saves a suspended saveOneDriveWallpaper call's locals, two Wallpaper references among them. Each
 * resume puts the incoming value in result and hands this object back to
 * owner.saveOneDriveWallpaper, so the call continues from its saved state.
 */
package app.cloud;

import it.galremex.changercloud.service.SetWallpaperController;

import app.wallpaper2.Wallpaper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the locals of a suspended saveOneDriveWallpaper call so it can resume where it stopped.
 */
public final class SaveOneDriveWallpaperContinuation extends ContinuationImpl
{
    public Wallpaper first;
    public Wallpaper second;
    public SetWallpaperController controller;
    public Object result;
    public int state;
    public final SetWallpaperController owner;

    public SaveOneDriveWallpaperContinuation(final SetWallpaperController owner, final Continuation continuation) {
        // super keeps the caller's continuation as completion, to be resumed with
        // saveOneDriveWallpaper's final result.
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Marks the call as a resumption
        this.state |= Integer.MIN_VALUE;
        // Passes this object back, which carries the saved state.
        return this.owner.saveOneDriveWallpaper(0, false, this);
    }
}
