package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.api.Api;

import app.tasks.e_2;

import n4.f_2;

public final class TelemetryClient extends f_2 {
    public static final e_2 API;

    static {
        o3.f_2 clientKey = new o3.f_2();
        j4.c_2 clientBuilder = new j4.c_2(3);
        // The API name, builder and key are built once and shared by every client.
        API = new e_2("ClientTelemetry.API", clientBuilder, clientKey);
    }

    public TelemetryClient(Context context, e_2 api, Api.ApiOptions options, n4.e_2 settings) {
        super(context, api, options, settings);
    }
}
