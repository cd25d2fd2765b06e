// Stand-in for n9.c_2: kotlinx.coroutines.android.HandlerContext (final), whose private handler R8 named h.
// TaggedCallback kind 8 (its scheduleResumeAfterDelay cancellation lambda) reads only that handler.
package n9;

import android.os.Handler;

public final class c_2 {
    public final Handler h;

    public c_2(Handler handler) {
        this.h = handler;
    }
}
