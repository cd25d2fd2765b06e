/*
 * Keeps the locals of a suspended filterHistory call in public fields. When resumed, it stores the
 * resume value in result and calls filterHistory again with itself, so that call picks up the
 * saved state.
 */
package app.cloud;

import it.galremex.changercloud.service.SetWallpaperController;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the locals of a suspended filterHistory call so it can resume where it stopped.
 */
public final class FilterHistoryContinuation extends ContinuationImpl
{
    public boolean flagA;
    public Object result;
    public SetWallpaperController controller;
    public boolean flagB;
    public int state;
    /**
     * Fixed at construction; every resume re-enters this controller's filterHistory.
     */
    public final SetWallpaperController owner;

    public FilterHistoryContinuation(final SetWallpaperController owner, final Continuation continuation) {
        // The caller's continuation becomes the completion that finally receives filterHistory's
        // result.
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Marks the call as a resumption
        this.state |= Integer.MIN_VALUE;
        // Passes this object back, which carries the saved state.
        return this.owner.filterHistory(false, false, this);
    }
}
