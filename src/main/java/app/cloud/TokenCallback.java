/*
 * Connects a silent MSAL token request to a callback that receives either the access token string
 * or null.
 */
package app.cloud;

import android.util.Log;

import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.SilentAuthenticationCallback;
import com.microsoft.identity.client.exception.MsalException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TokenCallback implements SilentAuthenticationCallback
{
    public final Function1 callback;
    
    public TokenCallback(final Function1 callback) {
        this.callback = callback;
    }
    
    @Override
    public final void onError(final MsalException ex) {
        Log.d("ERROR", "ERROR TOKEN");
        if (ex != null) {
            ex.printStackTrace();
        }
        // Failures reach the callback as null, never as an exception.
        this.callback.invoke(null);
    }
    
    @Override
    public final void onSuccess(final IAuthenticationResult authenticationResult) {
        final Function1 callback = this.callback;
        Object delivered;
        if (authenticationResult != null) {
            callback.invoke(authenticationResult.getAccessToken());
            delivered = Unit.INSTANCE;
        }
        else {
            delivered = null;
        }
        // delivered is set only after the token is passed on. A null result therefore triggers one
        // null callback, so the callback runs exactly once either way.
        if (delivered == null) {
            callback.invoke(null);
        }
    }
}
