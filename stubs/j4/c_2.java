// Stand-in for j4.c_2: an R8-merged Api.AbstractClientBuilder whose kind 3, the only one the first commit uses
// (app.telemetry.TelemetryClient), is play-services-base's telemetry client builder
// (com.google.android.gms.common.internal.service.zan): it builds the telemetry GmsClient, the real zap.
package j4;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.common.internal.service.zap;

public final class c_2 extends Api.AbstractClientBuilder<zap, TelemetryLoggingOptions> {
    /**
     * kind is ignored: every instance builds the telemetry client, whatever kind it is given.
     */
    public c_2(int kind) {
    }

    @Override
    public zap buildClient(Context context, Looper looper, ClientSettings settings, TelemetryLoggingOptions options, ConnectionCallbacks connectedListener, OnConnectionFailedListener failedListener) { return new zap(context, looper, settings, options, connectedListener, failedListener); }
}
