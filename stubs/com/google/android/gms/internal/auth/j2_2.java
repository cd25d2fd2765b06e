// Stand-in for com.google.android.gms.internal.auth.j2_2: play-services-auth-base's result callback binder, which
// completes the given TaskCompletionSource when the service answers (package-private there). Only the library
// kind that ActionModeCallbackWrapper copies (a RemoteCall nothing runs) builds it; it is declared here and
// answers nothing.
package com.google.android.gms.internal.auth;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

public class j2_2 extends Binder {
    public final TaskCompletionSource source;

    public j2_2(TaskCompletionSource source) {
        this.source = source;
    }
}
