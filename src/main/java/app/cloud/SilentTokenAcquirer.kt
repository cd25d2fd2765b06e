/*
 * Turns a stored account id into an access token. A null id, a missing account or any exception
 * from getAccount sends null to next at once; otherwise a silent token request is built, and next
 * receives the token later through TokenCallback.
 */
package app.cloud

import com.microsoft.identity.client.AcquireTokenSilentParameters

/**
 * Gets an access token for the signed-in Microsoft account accountId without user interaction and
 * passes it (or null) to next. Run it through TaskRunnable kind 17, which creates microsoftApp.
 */
class SilentTokenAcquirer(private val accountId: String?, private val client: OneDriveClient, private val next: (String?) -> Unit) :
    () -> Unit {
    override fun invoke() {
        // getAccount blocks, so this runs on the caller's executor thread.
        val account = try { accountId?.let { client.microsoftApp.getAccount(it) } } catch (e: Exception) { null }
        if (account == null) {
            next(null)
            return
        }
        val parameters = AcquireTokenSilentParameters.Builder()
            .withScopes(client.scopes)
            .forAccount(account)
            .fromAuthority(client.authority)
            .withCallback(TokenCallback { token: Any? -> next(token as String?) })
            .build()
        // Returns without waiting; next is called from TokenCallback.
        client.microsoftApp.acquireTokenSilentAsync(parameters)
    }
}
