/*
 * Starts an interactive token request. When invoked, it builds AcquireTokenParameters from the
 * activity, the OneDriveClient's scopes and the callback adapter, then hands them to that client's
 * microsoftApp.
 */
package app.cloud

import android.app.Activity
import com.microsoft.identity.client.AcquireTokenParameters

class AcquireTokenAction(private val activity: Activity, private val authContext: OneDriveClient, private val callback: AuthCallbackAdapter) :
    () -> Unit {
    override fun invoke() {
        val parameters = AcquireTokenParameters.Builder()
            .startAuthorizationFromActivity(activity)
            .withScopes(authContext.scopes)
            .withCallback(callback)
            .build()
        authContext.microsoftApp.acquireToken(parameters)
    }

}
