package app.cloud;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Forwards Volley results to one callback, so that callback must accept null.
 */
public final class JsonResponseHandler implements Response.Listener, Response.ErrorListener
{
    public final kotlin.jvm.functions.Function1 successCallback;
    
    public JsonResponseHandler(final kotlin.jvm.functions.Function1 successCallback) {
        this.successCallback = successCallback;
    }
    
    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        final kotlin.jvm.functions.Function1 successCallback = this.successCallback;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(successCallback, "$successCallback");
        Log.d("Request error", volleyError.toString());
        // An error delivers null instead of an exception.
        successCallback.invoke(null);
    }

    @Override
    public final void onResponse(final Object response) {
        final JSONObject jsonObject = (JSONObject) response;
        final kotlin.jvm.functions.Function1 successCallback = this.successCallback;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(successCallback, "$successCallback");
        Log.d("Request okay", jsonObject.toString());
        // The JSON is turned back into text before conversion.
        successCallback.invoke((com.google.gson.JsonObject) com.google.gson.JsonParser.parseString(jsonObject.toString()));
    }

    /**
     * A response code of 0 delivers the list. Any other code delivers an empty list, so the callback
     * always receives a value.
     */
    public final void onPurchasesResponse(final com.android.billingclient.api.BillingResult billingResult, final ArrayList list) {
        final kotlin.jvm.functions.Function1 callback = this.successCallback;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$callback");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.getResponseCode() == 0) {
            callback.invoke(list);
        }
        else {
            callback.invoke(kotlin.collections.CollectionsKt.emptyList());
        }
    }
}
