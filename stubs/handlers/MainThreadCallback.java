// Stand-in for handlers.MainThreadCallback: the Handler.Callback of
// com.google.android.material.snackbar.SnackbarManager (an anonymous class there that hands MSG_TIMEOUT to the
// package-private handleTimeout). Only ActionModeCallbackWrapper kind 9, SnackbarManager inlined, builds it, and
// nothing builds that kind (Material uses its own SnackbarManager); it is declared here and handles no message.
package handlers;

import android.os.Handler;
import android.os.Message;

public final class MainThreadCallback implements Handler.Callback {
    public final Object manager;

    public MainThreadCallback(Object manager) {
        this.manager = manager;
    }

    /**
     * Returns false for every message, so nothing is handled; SnackbarManager's callback handles
     * MSG_TIMEOUT and returns true for it.
     */
    @Override
    public boolean handleMessage(Message message) { return false; }
}
