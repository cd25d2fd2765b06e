// Microsoft sign-in stand-in: the factory of MSAL's com.microsoft.identity.client.PublicClientApplication that the
// app calls. While CloudHosts points Graph at this machine it hands out the local MSAL application
// (localcloud.LocalMsalApplication, local accounts of localcloud.LocalSignIn); otherwise it is MSAL's own factory.
package signin;

import android.content.Context;

import com.microsoft.identity.client.IMultipleAccountPublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

import localcloud.CloudHosts;
import localcloud.LocalMsalApplication;

public final class PublicClientApplication {
    private PublicClientApplication() {
    }

    public static IMultipleAccountPublicClientApplication createMultipleAccountPublicClientApplication(Context context, int configFileResourceId)
            throws MsalException, InterruptedException {
        // While Graph is local, context and configFileResourceId are ignored and no MSAL
        // configuration is read, unlike MSAL's factory.
        if (CloudHosts.isLocal(CloudHosts.GRAPH)) {
            return new LocalMsalApplication();
        }
        return com.microsoft.identity.client.PublicClientApplication.createMultipleAccountPublicClientApplication(context, configFileResourceId);
    }
}
