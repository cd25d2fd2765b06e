/*
 * Acts as the token step of a OneDrive folder listing. A null token calls callback at once with an
 * empty list; otherwise one children request is enqueued, and its JSON reply is turned into folder
 * rows for callback.
 */
package app.cloud

import app.model.FolderItem
import com.google.gson.JsonObject

/**
 * Given an access token, lists the OneDrive subfolders of folderId (the drive root when null) and
 * passes them to callback as FolderItem(16, id, name, null), like the Drive and Dropbox listings.
 * A missing token or a failed request gives an empty list. Only the first page is read.
 */
class OneDriveQueryCallback(
    private val client: OneDriveClient, private val folderId: String?,
    private val callback: (Any?) -> Any?, private val kind: Int
) : (String?) -> Unit {
    override fun invoke(token: String?) {
        if (token == null) {
            callback(ArrayList<FolderItem>())
            return
        }
        OneDriveClient.enqueueRequest(client, OneDriveClient.buildChildrenUrl(client, folderId), token) { response: Any? ->
            val folders = ArrayList<FolderItem>()
            (response as JsonObject?)?.getAsJsonArray("value")?.forEach {
                val item = it.asJsonObject
                // Only items with a "folder" member are kept, so files are dropped. An item
                // missing "id" or "name" makes get return null, and asString then throws.
                if (item.has("folder")) folders.add(FolderItem(16, item.get("id").asString, item.get("name").asString, null))
            }
            callback(folders)
        }
    }
}
