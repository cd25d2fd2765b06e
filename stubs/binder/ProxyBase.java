// Stand-in for binder.ProxyBase: com.google.android.gms.internal.auth.zza, play-services-auth-base's binder proxy
// base. obtainData hands on to zza() (a Parcel with the interface token written); its remote binder (a private
// field there) is declared here as remote, the same binder.
package binder;

import android.os.IBinder;
import android.os.Parcel;

public abstract class ProxyBase extends com.google.android.gms.internal.auth.zza {
    public final IBinder remote;

    protected ProxyBase(IBinder remote, String descriptor) {
        super(remote, descriptor);
        this.remote = remote;
    }

    public Parcel obtainData() { return zza(); }
}
