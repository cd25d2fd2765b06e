/*
 * Declares the client-telemetry Google API, built once in a static block from a new client key and
 * a client builder, and a GoogleApi subclass that only forwards its constructor arguments.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

public final class TelemetryClient extends GoogleApi {
    public static final Api API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey();
        j4.c_2 clientBuilder = new j4.c_2(3);
        API = new Api("ClientTelemetry.API", clientBuilder, clientKey);
    }

    public TelemetryClient(Context context, Api api, Api.ApiOptions options, GoogleApi.Settings settings) {
        super(context, api, options, settings);
    }
}
