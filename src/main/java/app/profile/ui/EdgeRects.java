/*
 * Holds two shared rectangles and a signal flow. updateRect writes mode 0 into startRect and any
 * other mode into endRect, then emits on updateChannel so collectors know to reread the
 * rectangles.
 */
package app.profile.ui;

import android.graphics.RectF;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class EdgeRects {

    /** Stores the rect for the given side and signals that it changed. */
    public static void updateRect(int mode, float left, float top, float right, float bottom) {
        RectF target = (mode == 0) ? startRect : endRect;
        target.set(left, top, right, bottom);
        updateChannel.tryEmit(false);
    }

    public static final RectF startRect = new RectF();
    public static final RectF endRect = new RectF();
    /**
     * One buffered slot with drop-oldest means tryEmit always succeeds. The emitted false carries
     * no data; it is only a change signal.
     */
    public static final MutableSharedFlow updateChannel = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
}
