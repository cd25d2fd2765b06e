/*
 * Gets an access token and then starts the children request. Without a token it goes straight to
 * the callback with null.
 */
package cloud

import app.cloud.OneDriveClient

/**
 * Lists the OneDrive folder of callback's profile for account and hands the response to
 * callback. Run it through TaskRunnable kind 17, which creates microsoftApp.
 */
class OneDriveListTask(private val account: String?, private val client: OneDriveClient, private val callback: OneDriveListCallback) :
    () -> Unit {
    override fun invoke() {
        // acquireAccessToken blocks, so this runs on the caller's executor thread.
        val token = try { OneDriveClient.acquireAccessToken(client, account) } catch (e: Exception) { null }
        // Any exception from acquireAccessToken was turned into null above, so a thrown error and
        // a missing token both take this path, which the callback reports as error 5.
        if (token == null) {
            callback(null)
            return
        }
        OneDriveClient.enqueueRequest(client, OneDriveClient.buildChildrenUrl(client, callback.profile.folderSettings?.folder), token, callback)
    }
}
