package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

import app.prefs.m_2;

public final class TelemetryService extends com.google.android.gms.common.internal.a_2 {
    public final m_2 clientSettings;

    public TelemetryService(Context context, Looper looper, ClientSettings settings, m_2 loggingOptions, ConnectionCallbacks connectedListener, OnConnectionFailedListener failedListener) {
        super(context, looper, 270, settings, connectedListener, failedListener);
        this.clientSettings = loggingOptions;
    }

    @Override // com.google.android.gms.common.internal.a_2
    public final int d() {
        return 203400000;
    }

    @Override // com.google.android.gms.common.internal.a_2
    public final IInterface i(IBinder iBinder) {
        a_2 proxy;
        if (iBinder == null) {
            proxy = null;
        } else {
            // Within the same process the local object is used directly. Otherwise the binder is
            // wrapped in a proxy with the same descriptor.
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            if (localInterface instanceof a_2) {
                proxy = (a_2) localInterface;
            } else {
                proxy = new a_2(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 2);
            }
        }
        return proxy;
    }

    @Override // com.google.android.gms.common.internal.a_2
    public final Feature[] j() {
        return y4.b_2.b;
    }

    @Override // com.google.android.gms.common.internal.a_2
    public final Bundle k() {
        m_2 options = this.clientSettings;
        options.getClass();
        Bundle bundle = new Bundle();
        String str = options.d;
        // The "api" entry is added only when a name is set, so it is otherwise absent from the
        // bundle.
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override // com.google.android.gms.common.internal.a_2
    public final String m() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override // com.google.android.gms.common.internal.a_2
    public final String n() {
        // This is the action used to bind to the telemetry service.
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override // com.google.android.gms.common.internal.a_2
    public final boolean o() {
        return true;
    }
}
