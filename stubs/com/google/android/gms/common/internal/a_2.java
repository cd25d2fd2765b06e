// Stand-in for com.google.android.gms.common.internal.a_2: play-services' GmsClient (BaseGmsClient), which it extends.
// R8 renamed the members its subclasses override; each real callback hands on to them: d getMinApkVersion,
// i createServiceInterface, j getApiFeatures, k getGetServiceRequestExtraArgs, m getServiceDescriptor,
// n getStartServiceAction, o getUseDynamicLookup; l is getService.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

public abstract class a_2 extends GmsClient<IInterface> {
    protected a_2(Context context, Looper looper, int serviceId, ClientSettings settings, com.google.android.gms.common.api.internal.ConnectionCallbacks connectedListener, com.google.android.gms.common.api.internal.OnConnectionFailedListener failedListener) {
        super(context, looper, serviceId, settings, connectedListener, failedListener);
    }

    public abstract int d();

    public abstract IInterface i(IBinder binder);

    public abstract Feature[] j();

    public abstract Bundle k();

    public abstract String m();

    public abstract String n();

    public abstract boolean o();

    public final IInterface l() throws DeadObjectException { return getService(); }

    @Override
    public int getMinApkVersion() { return d(); }

    @Override
    protected IInterface createServiceInterface(IBinder binder) { return i(binder); }

    @Override
    public Feature[] getApiFeatures() { return j(); }

    @Override
    protected Bundle getGetServiceRequestExtraArgs() { return k(); }

    @Override
    protected String getServiceDescriptor() { return m(); }

    @Override
    protected String getStartServiceAction() { return n(); }

    @Override
    protected boolean getUseDynamicLookup() { return o(); }
}
