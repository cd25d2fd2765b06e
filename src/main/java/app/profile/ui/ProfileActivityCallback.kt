/*
 * Receives results for `ManageProfileActivity` and picks the handling by tag. Flags and counts are
 * wrapped in small runnables and sent to the UI thread with `runOnUiThread`. Folder picks and
 * loaded profiles are written into the activity's fields, and its views are then refreshed.
 * Confirmations and sign-in results start the same `runAsync` call, and tag 7 closes the activity.
 */
package app.profile.ui

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.microsoft.identity.client.IAuthenticationResult
import it.galremex.changercloud.ManageProfileActivity
import app.wallpaper2.ProfileEntity
import app.model.FolderItem
import app.model.SourceInfo

class ProfileActivityCallback(
    val activity: ManageProfileActivity,
    val tag: Int
) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        when (tag) {
            0 -> {
                val enabled = arg as Boolean
                // Tags 0 and 6 differ only in the mode passed to `ProviderVisibilityUpdater`: 0
                // here and 1 there.
                activity.runOnUiThread(ProviderVisibilityUpdater(activity, enabled, 0))
            }
            1 -> {
                // Tags 1 and 2 behave the same: only true starts `runAsync`, and false does
                // nothing.
                val confirmed = arg as Boolean
                if (confirmed) {
                    ManageProfileActivity.runAsync(activity, true, null, 2)
                }
            }
            2 -> {
                val confirmed = arg as Boolean
                if (confirmed) {
                    ManageProfileActivity.runAsync(activity, true, null, 2)
                }
            }
            3 -> {
                val authResult = arg as IAuthenticationResult?
                if (authResult != null) {
                    activity.authResult = authResult
                    ManageProfileActivity.runAsync(activity, true, null, 2)
                }
            }
            4 -> {
                val folder = arg as FolderItem?
                Log.d("FOLDER", folder.toString())
                // The log runs before this check, so a null folder is printed as the text null.
                if (folder != null) {
                    val data = activity.profileData
                    data.folderName = folder.name
                    data.folder = folder.id
                    val binding = activity.binding
                    binding.folderNameText.setText(data.folderName)
                    binding.selectFolderView.visibility = 8
                    binding.folderInfoView.visibility = 0
                    activity.refreshContent(true)
                }
            }
            // Tag 5 does what tag 4 does and also stores and shows the folder path.
            5 -> {
                val folder = arg as FolderItem?
                Log.d("FOLDER", folder.toString())
                if (folder != null) {
                    val data = activity.profileData
                    data.folderName = folder.name
                    data.folder = folder.id
                    val binding = activity.binding
                    binding.folderNameText.setText(data.folderName)
                    val data2 = activity.profileData
                    data2.folderPath = folder.path
                    val folderPath = data2.folderPath
                    // When the path is null, the folder id is shown in its place.
                    binding.folderPathText.setText(folderPath ?: data2.folder)
                    binding.selectFolderView.visibility = 8
                    binding.folderInfoView.visibility = 0
                    activity.refreshContent(true)
                }
            }
            6 -> {
                val enabled = arg as Boolean
                activity.runOnUiThread(ProviderVisibilityUpdater(activity, enabled, 1))
            }
            7 -> {
                (arg as Number).toLong()
                activity.finish()
            }
            8 -> {
                val profile = arg as ProfileEntity?
                if (profile != null) {
                    // Categories and colours are replaced only when the new profile has them,
                    // otherwise the activity keeps its previous lists.
                    activity.profile = profile
                    val categories = profile.onlineCollectionSettings?.categories
                    if (categories != null) {
                        activity.categories.clear()
                        activity.categories.addAll(categories)
                    }
                    val colors = activity.profile.onlineCollectionSettings?.colors
                    if (colors != null) {
                        activity.colors.clear()
                        activity.colors.addAll(colors)
                    }
                    val folderSettings = activity.profile.folderSettings
                    // profileData is replaced only when folder settings exist.
                    if (folderSettings != null) {
                        activity.profileData = SourceInfo(
                            folderSettings.source,
                            folderSettings.folder,
                            folderSettings.folderName,
                            folderSettings.folderPath,
                            folderSettings.extra
                        )
                    }
                    // The task is posted to the main looper, so it runs on the main thread after
                    // this callback returns and sees the fields set above.
                    val handler = Handler(Looper.getMainLooper())
                    handler.post(ProfileInitTask(activity, 5))
                }
            }
            9 -> {
                val count = (arg as Number).toInt()
                // Tags 9, 10 and the rest pass the count to the UI thread with modes 0, 1 and 2.
                activity.runOnUiThread(WallpaperCountUpdater(activity, count, 0))
            }
            10 -> {
                val count = (arg as Number).toInt()
                activity.runOnUiThread(WallpaperCountUpdater(activity, count, 1))
            }
            else -> {
                val count = (arg as Number).toInt()
                activity.runOnUiThread(WallpaperCountUpdater(activity, count, 2))
            }
        }
    }
}
