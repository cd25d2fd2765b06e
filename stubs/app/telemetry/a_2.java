// Stand-in for app.telemetry.a_2: play-services-base's com.google.android.gms.common.internal.service.zai, the
// IClientTelemetryService proxy (R8 merged it with other proxies; the int picks the kind, 2 here).
package app.telemetry;

import android.os.IBinder;

public final class a_2 extends x4.a_2 {
    public final int kind;

    public a_2(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor);
        this.kind = kind;
    }
}
