/*
 * Keeps the locals of a suspended saveWebWallpaper call: a Wallpaper, a flag and the controller.
 * On resume it records the incoming value, re-enters saveWebWallpaper with itself, and lets a
 * FileNotFoundException from that call leave invokeSuspend as it is.
 */
package app.cloud;

import it.galremex.changercloud.service.SetWallpaperController;

import java.io.FileNotFoundException;

import app.wallpaper2.Wallpaper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the locals of a suspended saveWebWallpaper call so it can resume where it stopped.
 */
public final class SaveWebWallpaperContinuation extends ContinuationImpl
{
    public Wallpaper first;
    public boolean flag;
    public SetWallpaperController controller;
    public Object result;
    public int state;
    public final SetWallpaperController owner;

    public SaveWebWallpaperContinuation(final SetWallpaperController owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Marks the call as a resumption
        this.state |= Integer.MIN_VALUE;
        // saveWebWallpaper declares FileNotFoundException, so the call must sit in a try even
        // though the exception is not handled here.
        try {
            // Passes this object back, which carries the saved state.
            return this.owner.saveWebWallpaper(0, false, this);
        }
        catch (FileNotFoundException ex) {
            // FileNotFoundException is rethrown unchecked, so invokeSuspend needs no throws clause
            // and callers see the original exception.
            throw sneakyThrow(ex);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to the type parameter is erased, so the same exception object is thrown without
        // wrapping, and the declared RuntimeException return only lets the caller write throw.
        throw (T) thrown;
    }
}
