/*
 * Turns MSAL's three authentication outcomes into one call of a single-argument function. Success
 * passes the authentication result, while cancel and error both pass null and the exception is
 * discarded, so the receiver sees only a result or its absence.
 */
package app.cloud;

import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.exception.MsalException;

import app.profile.ui.ProfileActivityCallback;
import kotlin.jvm.functions.Function1;

public final class AuthCallbackAdapter implements AuthenticationCallback {
    public final Function1 callback;

    public AuthCallbackAdapter(ProfileActivityCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCancel() {
        this.callback.invoke(null);
    }

    @Override
    public final void onError(MsalException exception) {
        this.callback.invoke(null);
    }

    @Override
    public final void onSuccess(IAuthenticationResult authenticationResult) {
        this.callback.invoke(authenticationResult);
    }
}
