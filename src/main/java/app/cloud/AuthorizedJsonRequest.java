/*
 * Volley JSON request that sends authToken as a bearer Authorization header. One
 * JsonResponseHandler receives parsed responses and another receives errors.
 */
package app.cloud;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AuthorizedJsonRequest extends JsonObjectRequest
{
    public final String authToken;
    
    public AuthorizedJsonRequest(final String url, final String authToken, final JsonResponseHandler jsonResponseHandler, final JsonResponseHandler errorListener) {
        // With a null body, Volley's JsonObjectRequest sends a GET, so this request never carries
        // a payload.
        super(url, (JSONObject)null, jsonResponseHandler, errorListener);
        this.authToken = authToken;
    }
    
    /**
     * Builds a new map on each call; getHeaders() returns just the Authorization bearer header.
     */
    @Override
    public final Map getHeaders() {
        final HashMap headers = new HashMap();
        headers.put("Authorization", "Bearer " + this.authToken);
        return headers;
    }
}
