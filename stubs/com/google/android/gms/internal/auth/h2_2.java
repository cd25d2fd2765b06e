// Stand-in for com.google.android.gms.internal.auth.h2_2: play-services-auth-base's auth service client, a
// GmsClient (com.google.android.gms.common.internal.a_2, see there).
package com.google.android.gms.internal.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

public abstract class h2_2 extends com.google.android.gms.common.internal.a_2 {
    protected h2_2(Context context, Looper looper, int serviceId, ClientSettings settings, com.google.android.gms.common.api.internal.ConnectionCallbacks connectedListener, com.google.android.gms.common.api.internal.OnConnectionFailedListener failedListener) {
        super(context, looper, serviceId, settings, connectedListener, failedListener);
    }
}
