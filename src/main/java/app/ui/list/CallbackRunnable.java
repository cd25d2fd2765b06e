/*
 * Wraps a Kotlin no-argument function so it can be posted or run as a Runnable, with kind choosing
 * the branch that run() takes. Kinds 0 to 4 all behave alike: each invokes the callback only if
 * one was given. Any other kind requires a callback.
 */
package app.ui.list;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    /**
     * May be null for kinds 0 to 4, but must be non-null for every other kind.
     */
    public final Function0 callback;

    public CallbackRunnable(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                Function0 action = this.callback;
                if (action != null) {
                    action.invoke();
                    return;
                }
                return;
            case 1:
                Function0 action2 = this.callback;
                if (action2 != null) {
                    action2.invoke();
                    return;
                }
                return;
            case 2:
                Function0 action3 = this.callback;
                if (action3 != null) {
                    action3.invoke();
                    return;
                }
                return;
            case 3:
                Function0 action4 = this.callback;
                if (action4 != null) {
                    action4.invoke();
                    return;
                }
                return;
            case 4:
                Function0 action5 = this.callback;
                if (action5 != null) {
                    action5.invoke();
                    return;
                }
                return;
            // Any kind outside 0 to 4 lands here. A null callback fails the Kotlin null check with
            // an exception before invoke runs, instead of being skipped as in the numbered cases.
            default:
                Function0 event = this.callback;
                Intrinsics.checkNotNullParameter(event, "$event");
                event.invoke();
                return;
        }
    }
}
