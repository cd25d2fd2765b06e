// Stand-in for com.google.android.gms.internal.auth.h2_2: play-services-auth-base's auth service client, a
// GmsClient, which it extends.
package com.google.android.gms.internal.auth;

import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public abstract class h2_2 extends GmsClient<IInterface> {
    protected h2_2(Context context, Looper looper, int serviceId, ClientSettings settings, ConnectionCallbacks connectedListener, OnConnectionFailedListener failedListener) {
        super(context, looper, serviceId, settings, connectedListener, failedListener);
    }
}
