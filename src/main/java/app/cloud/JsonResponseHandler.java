/*
 * Connects one Kotlin callback to Volley's success and error listeners and to a purchases-query
 * result. A failure reaches that callback as a substitute value instead of as a thrown exception.
 */
package app.cloud;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class JsonResponseHandler implements Response.Listener, Response.ErrorListener
{
    public final Function1 successCallback;
    
    public JsonResponseHandler(final Function1 successCallback) {
        this.successCallback = successCallback;
    }
    
    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        final Function1 successCallback = this.successCallback;
        Intrinsics.checkNotNullParameter(successCallback, "$successCallback");
        Log.d("Request error", volleyError.toString());
        // Errors reach the same callback as successes, so callers must treat null as failure.
        successCallback.invoke(null);
    }

    @Override
    public final void onResponse(final Object response) {
        final JSONObject jsonObject = (JSONObject) response;
        final Function1 successCallback = this.successCallback;
        Intrinsics.checkNotNullParameter(successCallback, "$successCallback");
        Log.d("Request okay", jsonObject.toString());
        // The org.json object is serialized and parsed again into a Gson JsonObject. For example,
        // {"n":1} becomes a Gson tree with member n.
        successCallback.invoke((com.google.gson.JsonObject) com.google.gson.JsonParser.parseString(jsonObject.toString()));
    }

    public final void onPurchasesResponse(final p2.f_2 billingResult, final ArrayList list) {
        final Function1 callback = this.successCallback;
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Only a b of 0 passes the list through; any other value sends v8.o_2.d.
        if (billingResult.b == 0) {
            callback.invoke(list);
        }
        else {
            callback.invoke(v8.o_2.d);
        }
    }
}
