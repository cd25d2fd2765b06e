/*
 * Carries a suspended loadWallpapers call across suspensions. Public fields hold its locals, among
 * them a SourceInfo item and a timeout, and invokeSuspend saves the resume value in result before
 * calling loadWallpapers again with this object as its continuation.
 */
package app.cloud;

import it.galremex.changercloud.service.SetWallpaperController;

import app.model.SourceInfo;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the locals of a suspended loadWallpapers call so it can resume where it stopped.
 */
public final class LoadWallpapersContinuation extends ContinuationImpl
{
    public Object first;
    public int count;
    public long timeout;
    public SetWallpaperController controller;
    public boolean flag;
    public Object result;
    public boolean flagTwo;
    /**
     * After a resume the top bit is set, so state reads as negative; for example, 1 becomes
     * -2147483647.
     */
    public int state;
    public final SetWallpaperController owner;
    public Object second;
    public SourceInfo item;

    public LoadWallpapersContinuation(final SetWallpaperController owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Marks the call as a resumption
        this.state |= Integer.MIN_VALUE;
        // Passes this object back, which carries the saved state.
        return this.owner.loadWallpapers(null, false, null, null, this);
    }
}
