package app.settings

import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cloud.DriveImageQueryTask
import app.cloud.DropboxQueryTask
import app.cloud.OneDriveQueryCallback
import app.cloud.DropboxSession
import app.cloud.GoogleDriveClient
import app.cloud.OneDriveClient
import app.cloud.SilentTokenAcquirer
import app.cloud.ResultCallbackAdapter
import app.dialog.DismissListener as CancelClickListener
import app.prefs.PrefsHelper
import app.tasks.TaskRunnable
import app.ui.ClickDispatcher
import app.ui.list.FolderAdapter
import app.model.FolderItem
import app.ui.list.FolderCallback as FolderListener
import app.wallpaper2.ProfileEntity
import app.profile.ui.ProfileActivityCallback
import app.dialog.DialogClickListener
import it.galremex.changercloud.ManageProfileActivity
import it.galremex.changercloud.R
import java.io.File
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref

/**
 * Folder chooser dialog for one profile. The view fields are lateinit and bound in showChooser, so
 * loadFolder must not run before it.
 */
class FolderPicker(@JvmField val profile: ProfileEntity, @JvmField val activity: ManageProfileActivity, private val accountName: String?) : FolderListener {

   lateinit var mainLayout: LinearLayoutCompat
   lateinit var recycler: RecyclerView
   lateinit var progressBar: ProgressBar
   lateinit var noFolders: TextView
   lateinit var goUpText: TextView
   @JvmField val folders = ArrayList<FolderItem>()
   @JvmField val adapter = FolderAdapter(folders, this)
   @JvmField val entries = ArrayList<FolderItem>()
   private var cloudPath: String? = null

   /**
    * Loads a folder (or list of drives) to be shown in the chooser.
    *
    * @param folderId id of folder to load. Can be null.
    */
   fun loadFolder(folderId: String?) {
      // Only the progress bar stays visible while the folder list loads.
      mainLayout.visibility = View.GONE
      recycler.visibility = View.GONE
      noFolders.visibility = View.GONE
      goUpText.visibility = View.GONE
      progressBar.visibility = View.VISIBLE

      // The query tasks report on their worker threads: TaskRunnable kind 18 sorts and shows the
      // list, go-up and main layout on the main thread and hides the progress bar.
      val onFolders = { data: Any? -> activity.runOnUiThread(TaskRunnable(ArrayList(data as List<*>), 18, this)) }
      if (isGoogleDrive(profile)) {
         // Google Drive helper
         val drive = GoogleDriveClient(activity)
         val callback = ResultCallbackAdapter(3, onFolders)
         val task = DriveImageQueryTask(drive, accountName, callback, folderId, 1)
         // A new single-thread executor per call keeps the cloud query off the calling thread; its
         // thread ends after the query.
         val executor = Executors.newSingleThreadExecutor()
         executor.execute(task)
         executor.shutdown()
      } else if (isDropbox(profile)) {
         // Dropbox helper
         val dropbox = DropboxSession(activity)
         // Dropbox queries build their client from the stored credential (the sign-in's token
         // string, kept as the profile's accessToken), not from the root path passed to showChooser.
         val token = activity.profileData.accessToken
         val cloudCallback = ResultCallbackAdapter(4, onFolders)
         val task = DropboxQueryTask(dropbox, token, cloudCallback, folderId, 1)
         val executor = Executors.newSingleThreadExecutor()
         executor.execute(task)
         executor.shutdown()
      } else if(isOneDrive(profile)) {
         // One Drive helper
         val oneDrive = OneDriveClient(activity)
         val cloudCallback = ResultCallbackAdapter(5, onFolders)
         val cloudCaller = OneDriveQueryCallback(oneDrive, folderId, cloudCallback, 0)
         // The OneDrive query is chained through SilentTokenAcquirer for accountName instead of
         // being run directly.
         val atCallback = SilentTokenAcquirer(accountName, oneDrive, cloudCaller)
         val executor = Executors.newSingleThreadExecutor()
         val task = TaskRunnable(oneDrive, 17, atCallback)
         executor.execute(task)
         executor.shutdown()
      } else {
         // local storage
         var internalStoragePath = Environment.getExternalStorageDirectory().path
         PrefsHelper(activity, 15)
         // getExternalFilesDirs returns the app directory on each storage volume; an entry at
         // index 1 is on a secondary volume such as a micro SD card.
         val externalPaths = activity.getExternalFilesDirs(null)
         var microSdPath: String? = null
         if (externalPaths.size > 1) {
            // Stripping the app-specific suffix leaves the root of that volume.
            microSdPath = externalPaths[1].path.replace("/Android/data/" + activity.packageName + "/files", "")
         }
         var path = folderId
         val finalCallback = ResultCallbackAdapter(6, onFolders)
         // At the top level with a second volume present, offer the two roots instead of listing a
         // folder.
         if ((path == null) && microSdPath != null) {
            // If micro SD is present on the device, you want to select between this and internal storage
            finalCallback.invoke(arrayOf(
               FolderItem(28, "", activity.getString(R.string.internal_storage), null),
               FolderItem(28, microSdPath, activity.getString(R.string.micro_sd), null))
               .toList())
         } else {
            val newList = ArrayList<FolderItem>()
            // A null or empty id lists internal storage, which is why the internal-storage choice
            // above carries an empty path.
            path = if (path == null || path == "") internalStoragePath else path
            val f = File(path)
            // File.list returns null when path is not a readable directory, which yields an empty
            // list.
            val children = f.list()
            var i = 0
            if (children != null) {
               while (i < children.size) {
                  // Example: with internal storage at /storage/emulated/0, the child Pictures is
                  // shown as the translated internal-storage label followed by /Pictures.
                  val current = children[i]

                  // Path to show to user. Replace internal storage and (if present) micro SD locations
                  // with their translations
                  var shownPath = (path + "/" + current).replace(internalStoragePath!!,
                     activity.getString(R.string.internal_storage))
                  // The micro SD root is replaced too, but only when a second volume exists.
                  if(microSdPath != null)
                     shownPath = shownPath.replace(microSdPath, activity.getString(R.string.micro_sd))

                  val pathItem = File("$path/$current")
                  // Only directories are listed; plain files are skipped.
                  if (pathItem.isDirectory) {
                     newList.add(FolderItem(12, "$path/$current", current, shownPath))
                  }
                  i++
               }
            }
            finalCallback.invoke(newList)
         }
      }
   }

   /**
    * adapter holds folders, so the list is cleared and refilled in place to keep the
    * adapter bound to it.
    */
   // Superseded by TaskRunnable kind 18 (see loadFolder), which does this on the main thread and
   // also shows the list; kept uncalled.
   @Suppress("unused")
   private fun showFolders(data: List<FolderItem>) {
      folders.clear()
      folders.addAll(data)
      adapter.notifyDataSetChanged()
      progressBar.visibility = View.GONE
   }

   /**
    * Builds and shows the dialog, binds the view fields loadFolder needs, then loads the top
    * level.
    */
   fun showChooser(rootPath: String?, p: ProfileActivityCallback) {
      cloudPath = rootPath
      // Shared by the dismiss and choose listeners, letting DismissCallback skip its null result.
      val called = Ref.BooleanRef()
      val builder = AlertDialog.Builder(activity)
      builder.setTitle("Choose folder")
      val content = LayoutInflater.from(activity).inflate(R.layout.layout_choose_cloud_folder, null)
      builder.setView(content)

      val account = content.findViewById<TextView>(R.id.account)
      account.text = accountName
      recycler = content.findViewById(R.id.recycler)
      val layoutManager = LinearLayoutManager(activity)
      recycler.layoutManager = layoutManager
      recycler.adapter = adapter
      mainLayout = content.findViewById(R.id.main)
      progressBar = content.findViewById(R.id.progress)
      noFolders = content.findViewById(R.id.no_folders)
      goUpText = content.findViewById(R.id.go_up)
      goUpText.setOnClickListener(ClickDispatcher(8, this))

      val callback = DismissCallback(called, p)
      builder.setOnDismissListener(callback)
      builder.setPositiveButton(R.string.choose, DialogClickListener(called, this, p, 2))
      builder.setNegativeButton(R.string.cancel, CancelClickListener(1))

      builder.show()
      // Must follow the view binding above, because loadFolder touches those views.
      loadFolder(null)
   }
}
