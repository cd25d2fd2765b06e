// Google sign-in stand-in, part of LocalSignIn: com.google.api.client.googleapis.extensions.android.gms.auth
// .GoogleAccountCredential (which it extends) whose token comes from the local sign-in instead of Play services'
// token service (GoogleAuthUtil) while CloudHosts points Drive at this machine; otherwise it is the real credential.
package localcloud;

import android.content.Context;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;

import java.io.IOException;

public class LocalGoogleAccountCredential extends GoogleAccountCredential {
    public LocalGoogleAccountCredential(Context context, String scope) {
        super(context, scope);
    }

    @Override
    public String getToken() throws IOException, GoogleAuthException {
        if (!CloudHosts.isLocal(CloudHosts.DRIVE)) {
            return super.getToken();
        }
        // The scope only labels LocalSignIn's consent intent, so every scope gets the account's
        // same token.
        return LocalSignIn.googleToken(getSelectedAccountName(), getScope());
    }
}
