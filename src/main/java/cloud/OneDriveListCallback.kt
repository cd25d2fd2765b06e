/*
 * Runs once per listing with the parsed response, or with null when no request was made. It builds
 * Wallpaper rows that carry only the file name, the remote id and the profile id.
 */
package cloud

import app.cloud.OneDriveClient
import app.prefs.PrefsHelper
import app.settings.WallpaperFiles
import app.wallpaper2.ProfileEntity
import app.wallpaper2.Wallpaper
import com.google.gson.JsonObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Turns a OneDrive children response into the profile's wallpapers (image files only; first page
 * only) and resumes the continuation with them. As for Drive and Dropbox, a failed request
 * notifies error 5, an empty result error 6.
 */
class OneDriveListCallback(
    private val client: OneDriveClient, val profile: ProfileEntity,
    private val continuation: Continuation<ArrayList<Wallpaper>?>, private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        val list = ArrayList<Wallpaper>()
        val notifier = PrefsHelper(client.context, 15)
        if (response == null) {
            notifier.notifyError(5)
        } else {
            (response as JsonObject).getAsJsonArray("value")?.forEach {
                val item = it.asJsonObject
                val name = item.get("name").asString
                // Entries without a "file" member, such as folders, are skipped, and so are names
                // that are not image files.
                if (item.has("file") && WallpaperFiles.isImageFile(name)) {
                    // Id 0 lets the insert adapter assign a new key, and the name fills both
                    // fileName and originalFileName.
                    list.add(Wallpaper(0L, null, null, name, null, null, profile.id, null, item.get("id").asString,
                        null, null, null, 0, name, null))
                }
            }
            // An empty list here covers a response without a "value" array, an empty folder, and a
            // folder with no image files.
            if (list.isEmpty()) notifier.notifyError(6)
        }
        // Resumes even after an error, with an empty list, so the caller never stays suspended.
        continuation.resume(list)
    }
}
