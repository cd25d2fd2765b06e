/*
 * Saves the state of a suspended downloadWallpapers call and re-enters that method when resumed.
 * It passes itself back, so the method can tell a resume from a first call and read its saved
 * fields.
 */
package app.cloud;

import it.galremex.changercloud.service.SetWallpaperController;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for SetWallpaperController.downloadWallpapers. Its fields keep the locals that must
 * survive a suspension.
 */
public final class DownloadWallpapersContinuation extends ContinuationImpl {
    public SetWallpaperController controller;
    public int index;
    public int count;
    public int total;
    public boolean flag;
    public Object result;
    public int label;
    /**
     * The controller whose downloadWallpapers is called again on every resume; it is set once in
     * the constructor.
     */
    public final SetWallpaperController owner;

    public DownloadWallpapersContinuation(SetWallpaperController owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit of label marks this call as a resume rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.downloadWallpapers(0, false, this);
    }
}
