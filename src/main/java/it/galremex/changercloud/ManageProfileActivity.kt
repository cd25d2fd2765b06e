/*
 * Drives the profile form. onCreate inflates the binding, creates the services and the horizontal
 * source-type list, and wires the folder, login and save taps, then either loads the stored
 * profile or starts an empty one. updateLayoutVisibility recomputes which fields show from the
 * profile's source type and profileData, and starts the folder image count and the account read.
 * refreshContent and runAsync do that work on single-thread executors and report back through
 * ProfileActivityCallback and UiRunnable, while connectService starts one sign-in path per cloud
 * service.
 */
package it.galremex.changercloud

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.cloud.AcquireTokenAction
import app.cloud.AuthCallbackAdapter
import app.cloud.DriveImageQueryTask
import app.cloud.DropboxQueryTask
import app.cloud.DropboxSession
import app.cloud.GoogleDriveClient
import app.cloud.OneDriveClient
import app.model.ImageSource
import app.model.SourceInfo
import app.prefs.PrefsHelper
import app.profile.ui.ProfileActivityCallback
import app.profile.ui.ProfileClickListener
import app.profile.ui.ProfileInitTask
import app.profile.ui.UiRunnable
import app.settings.DialogUtils
import app.settings.InputBinder
import app.settings.categoriesOf
import app.settings.colorsOf
import app.settings.WallpaperFiles
import app.settings.isCloudProfile
import app.settings.isDeviceProfile
import app.settings.isDropboxProfile
import app.settings.isDropbox
import app.settings.isGoogleDrive
import app.settings.isOneDrive
import app.tasks.TaskRunnable
import app.tasks.GestureService
import app.ui.list.ProviderTypeAdapter
import app.wallpaper2.ProfileEntity
import com.dropbox.core.android.Auth
import com.microsoft.identity.client.IAuthenticationResult
import data.ProfileRepository
import databinding.ManageProfileBinding
import java.io.File
import java.util.concurrent.Executors

/**
 * Creates a profile (no extra) or edits the one whose id is in the "PROFILE_ID" extra: source
 * type, name, search terms or folder, and the cloud account for cloud sources.
 */
class ManageProfileActivity : AppCompatActivity() {

    /**
     * profile is assigned in onCreate only for a new profile; for a stored one it is set by the
     * loading path, so code that can run earlier checks isProfileLoaded first.
     */
    lateinit var binding: ManageProfileBinding
    lateinit var profile: ProfileEntity
    /** Folder and account of the profile being edited (stored as its folderSettings on save). */
    @JvmField var profileData = SourceInfo()
    /** Search categories and colours of an online profile (stored as its onlineCollectionSettings). */
    @JvmField val categories = ArrayList<String>()
    @JvmField val colors = ArrayList<String>()
    /** A source type is chosen (saving is refused without one). */
    @JvmField var typeChosen = false
    /** The source type was changed here (its cached wallpapers no longer fit). */
    @JvmField var changed = false
    /** Id of the edited profile; 0 or less for a new one. */
    @JvmField var profileId = -1L
    /** Last Microsoft sign-in result (OneDrive profiles). */
    @JvmField var authResult: IAuthenticationResult? = null
    lateinit var profileRep: ProfileRepository
    lateinit var adapter: ProviderTypeAdapter
    lateinit var purchaseService: GestureService
    lateinit var dropboxService: DropboxSession
    lateinit var driveService: GoogleDriveClient
    lateinit var wallpaperEventService: PrefsHelper

    /** The profile is loaded (or, for a new profile, created empty). */
    val isProfileLoaded: Boolean
        get() = this::profile.isInitialized

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no parent the root gets no LayoutParams from inflation; setContentView(View)
        // supplies match-parent ones.
        binding = ManageProfileBinding(layoutInflater.inflate(R.layout.activity_manage_profile, null, false))
        setContentView(binding.root)
        // -1 when the extra is absent; every check below treats an id of 0 or less as a new
        // profile.
        profileId = intent.getLongExtra("PROFILE_ID", -1L)
        profileRep = ProfileRepository(this, 1)
        purchaseService = GestureService(this, 20)
        dropboxService = DropboxSession(this)
        driveService = GoogleDriveClient(this)
        wallpaperEventService = PrefsHelper(this, 14)
        adapter = ProviderTypeAdapter(this)
        binding.providerList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.providerList.adapter = adapter
        // The folder is chosen from "select folder", and chosen again by tapping the folder shown once
        // chosen (ProfileClickListener 0 and 1 for a device folder); the account signs in from the login
        // button, and again by tapping the account shown once signed in (2 and 3).
        for ((view, kind) in listOf(binding.selectFolderView to 0, binding.folderInfoView to 1)) view.setOnClickListener {
            // The source type is read when the view is tapped, not when it is wired, so a source
            // picked after onCreate changes what the tap does.
            if (isDeviceProfile(profile)) ProfileClickListener(this, kind).onClick(it) else ProfileInitTask(this, 4).run()
        }
        binding.loginButton.setOnClickListener(ProfileClickListener(this, 2))
        binding.accountInfoLayout.setOnClickListener(ProfileClickListener(this, 3))
        binding.saveButton.setOnClickListener(ProfileClickListener(this, 4))
        // A new profile (id 0 or less) takes the else branch, so profile is set before
        // updateLayoutVisibility reads it.
        if (profileId > 0) {
            // The form is filled once the stored profile is loaded (callback 8 → ProfileInitTask 5).
            loadProfile()
        } else {
            // ProfileEntity needs a type: this one stands until the user picks a source (the save
            // refuses a new profile while typeChosen is false).
            profile = ProfileEntity(0L, "", ImageSource.UNSPLASH, 2041)
            updateLayoutVisibility()
            // The search-term fields open their choice dialogs (a stored profile binds them when
            // its form is filled, ProfileInitTask 5).
            InputBinder.bindInput(binding.editCategories, categoriesOf(this), categories)
            InputBinder.bindInput(binding.editColors, colorsOf(this), colors)
        }
    }

    override fun onResume() {
        super.onResume()
        // A Dropbox sign-in finishes in the browser and comes back here.
        if (isProfileLoaded && isDropboxProfile(profile)) {
            // onResume runs on every return to the screen, so a loaded Dropbox profile starts
            // ProfileInitTask 1 each time, not only after a sign-in.
            Executors.newSingleThreadExecutor().execute(ProfileInitTask(this, 1))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // DialogUtils.requestMediaPermission asks with code 34777; once granted the chooser opens.
        if (requestCode == 34777 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ensureStoragePermission()
        }
    }

    /** Loads the stored profile; ProfileActivityCallback 8 then fills the form. */
    fun loadProfile() {
        ProfileInitTask(this, 2).run()
    }

    /** Opens the device folder chooser, asking for the storage permission first when missing. */
    fun ensureStoragePermission() {
        // Example: with the permission absent the request is made; once it is granted,
        // onRequestPermissionsResult calls this again and the first branch now opens the chooser.
        if (DialogUtils.hasMediaPermission(this)) {
            ProfileInitTask(this, 0).run()
        } else {
            DialogUtils.requestMediaPermission(this)
        }
    }

    /**
     * The login button: signs in to the profile's cloud service; once signed in, the account is read
     * into profileData (ProfileActivityCallback 1 / 3 → runAsync). Dropbox's sign-in (its AuthActivity)
     * ends in the browser and its result is read back in onResume.
     */
    fun connectService() {
        // The services are tested in this order: Google Drive, OneDrive, then Dropbox. Any other
        // type goes straight to runAsync(true, null), an account read that forgets the old
        // account.
        if (isGoogleDrive(profile)) {
            driveService.signIn(driveService.activityLauncher, ProfileActivityCallback(this, 1))
        } else if (isOneDrive(profile)) {
            // A new OneDriveClient is made for each login; the token request runs on a
            // single-thread executor as TaskRunnable 17, and its callback chain ends in
            // ProfileActivityCallback 3.
            val client = OneDriveClient(this)
            Executors.newSingleThreadExecutor().execute(
                TaskRunnable(client, 17, AcquireTokenAction(this, client, AuthCallbackAdapter(ProfileActivityCallback(this, 3))))
            )
        } else if (isDropbox(profile)) {
            Auth.startOAuth2PKCE(this, getString(R.string.dropbox_app_key), r2.t_2("dropbox/changer-cloud", 0))
        } else {
            runAsync(true, null)
        }
    }

    /** Shows the parts of the form that belong to the profile's source type. */
    fun updateLayoutVisibility() {
        // A stored profile has its type; a new one has none until a source is picked.
        val hasType = profileId > 0 || adapter.selected != null
        // Saving needs a source type (ProfileClickListener checks this flag).
        typeChosen = hasType
        // online covers every type that neither check matches. Example: a new profile with no
        // source picked gives hasType false, so cloud, device and online are all false and
        // detailsLayout, accountLayout and both folder views are hidden.
        val cloud = hasType && isCloudProfile(profile)
        val device = hasType && isDeviceProfile(profile)
        val online = hasType && !cloud && !device
        binding.detailsLayout.visibility = if (hasType) View.VISIBLE else View.GONE
        binding.accountLayout.visibility = if (cloud) View.VISIBLE else View.GONE
        binding.editCategories.visibility = if (online) View.VISIBLE else View.GONE
        binding.editColors.visibility = if (online) View.VISIBLE else View.GONE
        // For a cloud or device profile exactly one folder view shows, chosen by hasFolder; the
        // path text falls back to the folder itself when folderPath is null.
        val hasFolder = profileData.folder != null
        binding.selectFolderView.visibility = if ((cloud || device) && !hasFolder) View.VISIBLE else View.GONE
        binding.folderInfoView.visibility = if ((cloud || device) && hasFolder) View.VISIBLE else View.GONE
        binding.folderNameText.text = if (hasFolder) profileData.folderName else null
        binding.folderPathText.text = if (hasFolder) profileData.folderPath ?: profileData.folder else null
        // The chosen folder's image count (a cloud folder's once its account is read, TaskRunnable
        // 13), or none without a folder.
        if (!hasFolder) ProfileInitTask(this, 3).run() else if (device) refreshContent(false)
        // A cloud profile's signed-in account, when none is known yet (a stored profile keeps only
        // its folder: UiRunnable reads the account without a reset "when no account name is known").
        if (cloud && profileData.accountName == null) runAsync(false, null)
    }

    /**
     * Shows how many images the chosen folder holds: device folders are counted here, Google Drive
     * and Dropbox folders by their clients' count tasks (action 0); OneDrive has none.
     */
    fun refreshContent(reset: Boolean) {
        if (reset) {
            ProfileInitTask(this, 3).run()
        }
        // Without a folder the method returns after the optional reset, so nothing is counted.
        val folder = profileData.folder ?: return
        if (isDeviceProfile(profile)) {
            Executors.newSingleThreadExecutor().execute {
                // Only direct children that are files with an image name count. listFiles gives
                // null for a folder that is gone or unreadable, which counts as 0. Example: 3
                // images, a text file and a subfolder give 3.
                val count = File(folder).listFiles()?.count { it.isFile && WallpaperFiles.isImageFile(it.name) } ?: 0
                // The callback is invoked on the executor's worker thread, with the same kind, 9,
                // that the cloud count tasks are given.
                ProfileActivityCallback(this, 9).invoke(count)
            }
        } else if (isGoogleDrive(profile)) {
            // Google Drive is queried with the account id and Dropbox with the access token, both
            // read from profileData; OneDrive matches neither branch and gets no count.
            Executors.newSingleThreadExecutor().execute(
                DriveImageQueryTask(driveService, profileData.accountId, ProfileActivityCallback(this, 9), folder, 0))
        } else if (isDropbox(profile)) {
            Executors.newSingleThreadExecutor().execute(
                DropboxQueryTask(dropboxService, profileData.accessToken, ProfileActivityCallback(this, 9), folder, 0))
        }
    }

    /** Reads the signed-in account for the profile off the main thread (reset: forget the old one). */
    fun runAsync(reset: Boolean, onDone: Function0<Unit>?) {
        // Each call creates its own executor, so two calls in quick succession can run their
        // UiRunnables at the same time.
        Executors.newSingleThreadExecutor().execute(UiRunnable(reset, this, onDone))
    }

    companion object {
        /** [runAsync] with onDone left out (mask 2); the helpers call it in this static form. */
        @JvmStatic
        @JvmName("runAsync\$default")
        fun runAsync(activity: ManageProfileActivity, reset: Boolean, onDone: Function0<Unit>?, mask: Int) {
            // Bit 2 of mask drops onDone: mask 2 calls runAsync(reset, null), while mask 0 passes
            // onDone through unchanged.
            activity.runAsync(reset, if (mask and 2 != 0) null else onDone)
        }
    }
}
