// Stand-in for com.google.android.gms.internal.auth.i2_2: play-services-auth-base's auth service proxy (a
// binder.ProxyBase, see there).
package com.google.android.gms.internal.auth;

import android.os.IBinder;

public abstract class i2_2 extends binder.ProxyBase {
    protected i2_2(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
