// Stand-in for x4.a_2: play-services-base's com.google.android.gms.internal.base.zaa (the binder proxy base), which
// it extends; d is its remote IBinder and e its interface descriptor (both private there).
package x4;

import android.os.IBinder;

public class a_2 extends com.google.android.gms.internal.base.zaa {
    public final IBinder d;
    public final String e;

    protected a_2(IBinder remote, String descriptor) {
        super(remote, descriptor);
        this.d = remote;
        this.e = descriptor;
    }
}
