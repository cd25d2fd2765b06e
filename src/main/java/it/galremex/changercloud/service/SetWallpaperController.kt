/*
 * Runs wallpaper changes for the home and lock screens of a wallpaper service and follows that
 * service's lifecycle. On create it reads the current home and lock profile ids from preferences
 * and loads the profiles. Each change run gets a fresh ThreadGuard whose id is stored in
 * app.threadId, so work started by an older run can see that it has been replaced. For remote
 * sources, loadWallpapers fills wpData's remote list from image search, Google Drive, Dropbox or
 * OneDrive, drops entries already cached or shown, and downloadWallpapers stores a few of them in
 * the wallpaper table; pickWallpaper then sets one cached row or local file. Once both screens
 * report through onWallpapersLoaded, scheduleNext arms the next change, and all per-screen state
 * lives in wpData, keyed by isHome.
 */
package it.galremex.changercloud.service

import app.callbacks.DispatchLambda as ControllerAction
import app.callbacks.TaskLambda as ProfilesLoadedAction
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.os.CancellationSignal
import android.os.Environment
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.cloud.ChangeEventType
import app.cloud.DropboxSession
import app.cloud.GoogleDriveClient
import app.cloud.HttpService
import app.cloud.ImageSearchRepository
import app.cloud.OneDriveClient
import cloud.OneDriveListCallback
import cloud.OneDriveListTask
import cloud.ProfileLoadedCallback
import app.cloud.ThreadGuard
import app.cloud.WallpaperNetworkCallback
import androidx.room.RoomSQLiteQuery
import androidx.room.CoroutinesRoom
import androidx.room.util.CursorUtil
import app.wallpaper2.WallpaperTask as DelayTask
import app.wallpaper2.ActionModeCallbackWrapper as HistoryDao
import entities.HistoryEntry
import entities.HistoryRefsCallable
import app.wallpaper2.ProfileQueryRunnable as ProfileLoader
import app.wallpaper2.Wallpaper
import app.wallpaper2.WallpaperDao
import app.wallpaper2.WallpaperCleanup
import app.wallpaper2.WallpaperQueryCallable
import app.tasks.GestureService
import app.tasks.TaskRunnable
import it.galremex.changercloud.MyApp
import it.galremex.changercloud.render.RealRenderController
import it.galremex.changercloud.room.ChangerDatabase
import java.io.File
import java.io.FileNotFoundException
import com.dropbox.core.NetworkIOException
import java.util.Date
import java.util.concurrent.Executors
import java.util.stream.Collectors
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import com.dropbox.core.v2.files.FileMetadata
import app.model.ImageSource
import model.WallpaperStore
import app.prefs.PrefsHelper
import androidx.room.util.DBUtil
import data.ProfileRepository as Repository
import android.preference.PreferenceManager
import app.settings.WallpaperFiles
import app.settings.DialogUtils.hasMediaPermission
import app.settings.DialogUtils.canScheduleExactAlarms
import androidx.room.util.StringUtil.appendPlaceholders
import utils.isLocal
import utils.isOnline
import utils.usesRandomGroups
import utils.waitingMillis
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Observes the service's lifecycle. Profile loads, downloads and picks all read and write the
 * shared wpData, so a run whose guard id no longer matches app.threadId must stop touching it.
 */
class SetWallpaperController(
    context: ChangerWallpaperService,
    val renderController: RealRenderController,
    val isPreview: Boolean
) : DefaultLifecycleObserver {

    /**
     * Set in onCreate. While it is still null, scheduleCheck launches nothing and checkJob stays
     * null.
     */
    var scope: LifecycleCoroutineScope? = null
    /**
     * At most one network listener is kept. It is registered when a listing cannot run offline and
     * is removed at the start of each loadWallpapers call.
     */
    var networkCallback: WallpaperNetworkCallback? = null
    /**
     * Set only by onWallpapersLoaded. The next change is scheduled only when this flag and
     * lockLoaded are both true.
     */
    var homeLoaded = false
    var lockLoaded = false

    val context: Context = context
    val app = context.applicationContext as MyApp
    /**
     * Its dao is cast to WallpaperDao, the table of downloaded wallpapers waiting to be shown.
     */
    val wallpaperRepository = Repository(context, 2)
    /**
     * Its dao is cast to HistoryDao and holds the refs of wallpapers already shown, with their
     * profile and random group.
     */
    val historyRepository = Repository(context, 0)
    val profileRepository = Repository(context, 1)
    val gestureService = GestureService(context, 20)
    val prefsHelper = PrefsHelper(context, 15)
    val imageSearchRepository = ImageSearchRepository(context)
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Per-screen state: profile id, profile, remote list, cached list, loading flag and
     * random-group state, read through data(isHome), profile(isHome), cachedList(isHome) and
     * randomState(isHome).
     */
    val wpData = WallpaperStore()
    /**
     * Guards of the runs started by changeWallpaper. stopThreads shuts down their executors and
     * empties the list.
     */
    val threads = ArrayList<ThreadGuard>()
    /**
     * Run ids wrap around at this value: after id 255 the next id is 0.
     */
    val maxThreadId = 256
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Cancels any pending pro re-check and stops running change executors, so nothing keeps
     * changing wallpapers after the owner is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        checkJob?.cancel()
        stopThreads()
    }

    /**
     * The scope is stored before the profiles load, so scheduleCheck can launch as soon as a run
     * asks for it.
     */
    override fun onCreate(owner: LifecycleOwner) {
        scope = owner.lifecycleScope
        loadCurrentProfiles(ControllerAction(9, this))
    }

    /**
     * Runs the profile query for the given screen on a new single-thread executor.
     * ProfileLoadedCallback receives the result together with isHome and onLoaded.
     */
    fun loadProfile(isHome: Boolean, onLoaded: () -> Any?) {
        val profileId = wpData.data(isHome).profileId
        val callback = ProfileLoadedCallback(isHome, this, onLoaded)
        Executors.newSingleThreadExecutor().execute(ProfileLoader(callback, profileRepository, profileId, 0))
    }

    // Drops the remote wallpapers that were already shown for the current profile (or random group)
    suspend fun filterHistory(force: Boolean, isHome: Boolean) {
        val history: List<*>
        // Profiles without random groups match on the profile alone. Otherwise only refs of the
        // current random group count as shown.
        if (!usesRandomGroups(wpData.profile(isHome))) {
            val profileId = wpData.data(isHome).profileId
            val historyDao = historyRepository.dao as HistoryDao
            val query = RoomSQLiteQuery.acquire(
                "SELECT ref FROM history_table WHERE idProfile=? ORDER BY date DESC LIMIT 0,1000", 1)
            query.bindLong(1, profileId)
            history = CoroutinesRoom.execute(historyDao.database, false, CancellationSignal(),
                HistoryRefsCallable(historyDao, query, 1)) as List<*>
        } else {
            val profileId = wpData.data(isHome).profileId
            val group = wpData.randomState(isHome).group
            val historyDao = historyRepository.dao as HistoryDao
            val query = RoomSQLiteQuery.acquire(
                "SELECT ref FROM history_table WHERE idProfile=? AND randomGroup=? ORDER BY date DESC LIMIT 0,1000", 2)
            query.bindLong(1, profileId)
            query.bindLong(2, group.toLong())
            history = CoroutinesRoom.execute(historyDao.database, false, CancellationSignal(),
                HistoryRefsCallable(historyDao, query, 0)) as List<*>
        }
        Log.d("HISTORY", history.toString())
        val result = ArrayList(wpData.data(isHome).remoteList.stream()
            .filter { !history.contains(it.idRemote) }
            .collect(Collectors.toList()))
        // Unless force is set, the filtered list is kept only when more than one entry survives.
        // For example, with 5 remote entries of which 4 are in the history, 1 is left, so the
        // remote list stays at all 5.
        if (force || result.size > 1) wpData.data(isHome).remoteList = result
    }

    // Drops the remote wallpapers that are already stored in the wallpaper table
    suspend fun filterSynced(isHome: Boolean) {
        // Collects the remote ids to look up. The query below gets one placeholder per id.
        val idRemoteList = wpData.data(isHome).remoteList.stream().map { it.idRemote }.collect(Collectors.toList())
        val dao = wallpaperRepository.dao as WallpaperDao
        val builder = StringBuilder()
        builder.append("SELECT idRemote FROM wallpaper_table WHERE idRemote IN (")
        val size = idRemoteList.size
        appendPlaceholders(builder, size)
        val query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size)
        var argIndex = 1
        for (id in idRemoteList) {
            // A null id is bound as SQL NULL. NULL never matches in an IN list, so entries without
            // a remote id are never treated as already synced.
            if (id == null) query.bindNull(argIndex) else query.bindString(argIndex, id)
            argIndex++
        }
        val idList = CoroutinesRoom.execute(dao.database, false, CancellationSignal(),
            WallpaperQueryCallable(dao, query, 1)) as List<*>

        Log.d("SYNC LIST", idList.toString())

        // Keeps only remote entries whose idRemote was not found in the wallpaper table, so
        // nothing is downloaded twice.
        wpData.data(isHome).remoteList = ArrayList(wpData.data(isHome).remoteList.stream()
            .filter { !idList.contains(it.idRemote) }
            .collect(Collectors.toList()))
    }

    /**
     * Local profiles take a random image from the profile's folder, preferring files not yet in
     * the history. Other profiles take a random row from the cached list and delete that row.
     * Returns null when nothing could be set.
     */
    fun pickWallpaper(isHome: Boolean): Wallpaper? {
        var wallpaper: Wallpaper?
        val success: Boolean
        if (isLocal(wpData.profile(isHome))) {
            Environment.getExternalStorageDirectory().path
            val notifier = PrefsHelper(context, 15)
            val dirs = context.getExternalFilesDirs(null)
            if (dirs.size > 1) {
                dirs[1].path.replace("/Android/data/example.changercloud/files", "")
            }
            val profile = wpData.profile(isHome)

            // Without media permission, error 1 is shown and no file is read.
            if (!hasMediaPermission(context)) {
                notifier.notifyError(1)
                wallpaper = null
            } else {
                val folders = listOf(profile.folderSettings?.folder)
                var wallpapers = ArrayList<Wallpaper>()
                val historyDao = ChangerDatabase.getInstance(context).historyDao()
                // The subquery takes the highest randomGroup across the whole history table, not
                // only this profile's rows.
                val query = RoomSQLiteQuery.acquire(
                    "SELECT * FROM history_table WHERE idProfile=? AND randomGroup=(SELECT max(randomGroup) FROM history_table) ORDER BY date DESC LIMIT 0,1000", 1)
                query.bindLong(1, profile.id)
                // The query runs blocking on the calling thread, so this must not be called from
                // inside a suspending transaction.
                historyDao.database.assertNotSuspendingTransaction()
                val cursor = DBUtil.query(historyDao.database, query, false, null)
                val historyList: ArrayList<HistoryEntry>
                try {
                    val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id")
                    val dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date")
                    val profileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "idProfile")
                    val refIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ref")
                    val groupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "randomGroup")
                    historyList = ArrayList(cursor.count)
                    while (cursor.moveToNext()) {
                        val id = cursor.getLong(idIndex)
                        val time: Long? = if (cursor.isNull(dateIndex)) null else cursor.getLong(dateIndex)
                        val date = if (time != null && time != 0L) Date(time) else null
                        val profileId = cursor.getLong(profileIndex)
                        val ref = if (cursor.isNull(refIndex)) null else cursor.getString(refIndex)
                        val randomGroup = cursor.getInt(groupIndex)
                        historyList.add(HistoryEntry(id, date, profileId, ref, randomGroup))
                    }
                } finally {
                    cursor.close()
                    query.release()
                }
                // The newest row gives the current group. With no history, group 1 is used.
                val group = if (historyList.isNotEmpty()) historyList[0].randomGroup else 1
                val newWallpapers = ArrayList<Wallpaper>()
                val shownPaths = historyList.stream().map { it.ref }.toArray { size -> Array(size) { "" } }.toList()
                var missingFolders = 0
                for (folder in folders) {
                    val dir = if (folder != null) File(folder) else null
                    if (dir != null) {
                        val names = dir.list()
                        if (names != null) {
                            for (name in names) {
                                val filePath = "$folder/$name"
                                if (File(filePath).isFile && WallpaperFiles.isImageFile(name)) { // discard subfolders
                                    // Every image file is also added with group + 1. If all files
                                    // were already shown, the fallback list starts a new group:
                                    // with group 3 and every file seen, the chosen wallpaper
                                    // carries group 4.
                                    wallpapers.add(Wallpaper(path = filePath, profileId = profile.id,
                                        randomGroup = group + 1, title = name))
                                    if (!shownPaths.contains(filePath)) {
                                        newWallpapers.add(Wallpaper(path = filePath, profileId = profile.id,
                                            randomGroup = group, title = name))
                                    }
                                }
                            }
                            // A listed folder skips the counter below. A null folder, or a path
                            // that cannot be listed, counts as missing.
                            continue
                        }
                    }
                    missingFolders++
                }
                // Every folder missing gives error 2. Folders that exist but hold no image files
                // give error 3.
                if (missingFolders == folders.size) notifier.notifyError(2)
                else if (wallpapers.isEmpty()) notifier.notifyError(3)

                Log.i("LOCAL_FILTERED", newWallpapers.toString())
                Log.i("LOCAL_ALL", wallpapers.toString())

                // Unseen files are preferred. The full list is used only when every file was
                // already shown.
                if (newWallpapers.isNotEmpty()) wallpapers = newWallpapers

                if (wallpapers.isNotEmpty()) {
                    val chosen = wallpapers[wallpapers.indices.random()]
                    wallpaper = chosen
                    val path = chosen.fullPath
                    val f = if (path != null) File(path) else null
                    Log.i("LOCAL_WALLPAPER", path ?: "null?")
                    if (f != null) {
                        val uri = Uri.fromFile(f)
                        WallpaperFiles.setWallpaper(context, uri, isHome)
                        val app = context.applicationContext as MyApp
                        (if (isHome) app.homeWallpaper else app.lockWallpaper).post(chosen.copy())
                    } else {
                        wallpaper = null
                    }
                } else {
                    wallpaper = null
                }
            }
            // The local branch reports success even when no wallpaper was chosen. The returned
            // value is then null from the wallpaper itself.
            success = true
        } else if (wpData.cachedList(isHome).isEmpty()) {
            wallpaper = null
            success = false
        } else {
            val index = wpData.cachedList(isHome).indices.random()
            val w = wpData.cachedList(isHome)[index]
            wallpaper = w
            Log.i("WALLPAPER $index|${wpData.cachedList(isHome).size}", w.toString())

            // remove the chosen wallpaper from the cache table
            val dao = wallpaperRepository.dao as WallpaperDao
            // The delete runs blocking in its own transaction, and the shared statement is
            // released afterwards even if the delete fails.
            dao.database.assertNotSuspendingTransaction()
            val statement = dao.deleteStatement.acquire()
            statement.bindLong(1, w.id)
            try {
                dao.database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    dao.database.setTransactionSuccessful()
                } finally {
                    dao.database.endTransaction()
                }
            } finally {
                dao.deleteStatement.release(statement)
            }

            // The cached row is already deleted at this point. If the row has no uri, or setting
            // it throws, the wallpaper is still gone from the cache and null is returned.
            success = try {
                val uri = w.uri
                if (uri != null) {
                    WallpaperFiles.setWallpaper(context, uri, isHome)
                    if (isHome) {
                        val app = context.applicationContext as MyApp
                        app.homeWallpaper.post(w.copy())
                    } else {
                        val app = context.applicationContext as MyApp
                        app.lockWallpaper.post(w.copy())
                    }
                    // The downloaded file is deleted only after the wallpaper has been set from
                    // it.
                    WallpaperFiles.deleteFile(uri)
                    true
                } else {
                    false
                }
            } catch (ignored: Exception) {
                false
            }
        }

        return if (success) wallpaper else null
    }

    /**
     * Fills the cached list for one screen, fetching and downloading when fewer than 5 wallpapers
     * are cached. onLoaded runs once, as soon as something is cached. Offline, empty or failed
     * fetches end in a network listener or in a retry after 300 ms that calls this method again
     * with the same guard.
     */
    suspend fun loadWallpapers(thread: ThreadGuard, isHome: Boolean, profileId: Long?, onLoaded: (() -> Unit)?) {
        var onLoadedCallback = onLoaded
        // Any earlier network listener is dropped first, because this call either completes the
        // work or registers a new one.
        unregisterNetworkCallback()
        val cProfile = profileId ?: wpData.data(isHome).profileId

        // Stops when another profile was selected for this screen, or when a newer change run has
        // taken app.threadId.
        if (cProfile != wpData.data(isHome).profileId || app.threadId != thread.threadId) {
            Log.d("GET WALLPAPERS", "Profile changed - STOP!")
            return
        }

        wpData.data(isHome).cachedList = wallpaperRepository.getCachedWallpapers(cProfile)

        // Five or more cached wallpapers are enough, so nothing is fetched.
        if (wpData.cachedList(isHome).size >= 5) {
            onLoadedCallback?.invoke()
            return
        }
        // Some wallpapers are cached, so the caller can go on at once. The callback is cleared so
        // later steps do not run it twice, and the cache is still filled up.
        if (wpData.cachedList(isHome).isNotEmpty()) {
            Log.i("WALLPAPER LIST", "wallpaper cached: " + wpData.cachedList(isHome).size)
            onLoadedCallback?.invoke()
            onLoadedCallback = null
        }

        // A remote list of 5 or more is reused without asking the source for a new listing.
        if (wpData.data(isHome).remoteList.size >= 5) {
            if (!isOnline(context)) {
                unregisterNetworkCallback()
                // The listener gets the guard, screen, profile and remaining callback so that it
                // can resume this load when a network appears.
                val callback = WallpaperNetworkCallback(this, thread, isHome, cProfile, onLoadedCallback)
                networkCallback = callback
                connectivityManager.registerDefaultNetworkCallback(callback)
                Log.d("NO INTERNET", "Sync in storage")
                return
            }
            // the remote list is already known: download until something is cached, at most three times
            var attempts = 3
            do {
                attempts--
                downloadWallpapers(1, isHome)
                wpData.data(isHome).cachedList =
                    wallpaperRepository.getCachedWallpapers(wpData.data(isHome).profileId)
                waitFor(1L)
            } while (wpData.cachedList(isHome).isEmpty() && attempts > 0)

            // Three download attempts cached nothing, so the whole load is retried after 300 ms.
            if (wpData.cachedList(isHome).isEmpty()) {
                waitFor(300L)
                loadWallpapers(thread, isHome, cProfile, onLoadedCallback)
                return
            }
            onLoadedCallback?.invoke()
            // After the caller is released, two more wallpapers are stored ahead of time.
            downloadWallpapers(2, isHome)
            return
        }

        if (!isOnline(context)) {
            Log.d("NO INTERNET", "No internet connections - set listener...")
            // Error 4 is shown only when nothing is cached and the caller is still waiting for a
            // wallpaper.
            if (wpData.cachedList(isHome).isEmpty() && onLoadedCallback != null) prefsHelper.notifyError(4)
            unregisterNetworkCallback()
            val callback = WallpaperNetworkCallback(this, thread, isHome, cProfile, onLoadedCallback)
            networkCallback = callback
            connectivityManager.registerDefaultNetworkCallback(callback)
            return
        }

        // Source type by ordinal: 1 and 2 use image search, 3 Google Drive, 4 Dropbox, 5 OneDrive.
        // Other types give null.
        val wallpapers: ArrayList<Wallpaper>? = when (wpData.profile(isHome).type.ordinal) {
            1, 2 -> imageSearchRepository.fetchWallpapers(wpData.profile(isHome), wpData.randomState(isHome))
            3 -> {
                val driveClient = GoogleDriveClient(context)
                val profile = wpData.profile(isHome)
                val notifier = driveClient.activityLauncher
                // The Drive listing runs blocking inside the continuation. It asks for up to 1000
                // untrashed images whose parent is the profile folder, or root when none is set.
                suspendCoroutine { continuation ->
                    val list = ArrayList<Wallpaper>()
                    try {
                        val drive = driveClient.getDriveService(profile.folderSettings?.accountName)
                        if (drive != null) {
                            val folder = profile.folderSettings?.folder ?: "root"
                            val result = drive.files().list()
                                .setPageSize(1000)
                                .setQ("mimeType contains 'image/' and '" + folder + "' in parents and trashed = false")
                                .setOrderBy("name")
                                .setFields("nextPageToken, files(id, name)")
                                .execute()
                            Log.i("DRIVE RESULT", result.toString())
                            for (file in result.files) {
                                list.add(Wallpaper(fileName = file.name, profileId = profile.id,
                                    remoteId = file.id, title = file.name))
                            }
                            if (list.isEmpty()) notifier.notifyError(6)
                        }
                    } catch (e: Exception) {
                        // Any Drive failure gives error 5 and an empty list rather than null, so
                        // this path is not retried.
                        notifier.notifyError(5)
                    }
                    continuation.resume(list)
                }
            }
            4 -> {
                val notifier = PrefsHelper(context, 15)
                val profile = wpData.profile(isHome)
                suspendCoroutine { continuation ->
                    val list = ArrayList<Wallpaper>()
                    try {
                        // Without a client from the stored token, error 5 is shown and an empty
                        // list is returned.
                        val client = DropboxSession.createClient(profile.folderSettings?.accessToken)
                        if (client != null) {
                            val folder = profile.folderSettings?.folder ?: ""
                            // Only file entries with an image name are kept. Folders and other
                            // entries are skipped. A failed request gives null, like a lost
                            // connection, so the listing is tried again.
                            for (entry in client.files().listFolder(folder).entries) {
                                if (entry is FileMetadata && WallpaperFiles.isImageFile(entry.name)) {
                                    list.add(Wallpaper(fileName = entry.name, profileId = profile.id,
                                        remoteId = entry.id, title = entry.name))
                                }
                            }
                            if (list.isEmpty()) notifier.notifyError(6)
                        } else {
                            notifier.notifyError(5)
                        }
                    } catch (ignored: NetworkIOException) {
                        return@suspendCoroutine continuation.resume(null)
                    }
                    continuation.resume(list)
                }
            }
            5 -> {
                val client = OneDriveClient(context)
                val profile = wpData.profile(isHome)
                // The continuation is handed to OneDriveListCallback, which resumes it when the
                // task run on the new executor finishes.
                suspendCoroutine { continuation ->
                    val account = profile.folderSettings?.accountName
                    val callback = OneDriveListCallback(client, profile, continuation, 1)
                    val task = OneDriveListTask(account, client, callback)
                    Executors.newSingleThreadExecutor().execute(TaskRunnable(client, 17, task))
                }
            }
            else -> {
                Log.i("getWallpapersOnline TYPE", wpData.profile(isHome).type.toString())
                null
            }
        }

        // The profile changed while the listing ran, so its result is dropped.
        if (cProfile != wpData.data(isHome).profileId) return

        // A null result is handled like a lost connection: error 4 when nothing is cached and the
        // caller still waits, then a retry after 300 ms.
        if (wallpapers == null) {
            Log.d("NO INTERNET", "No internet connections")
            if (wpData.cachedList(isHome).isEmpty() && onLoadedCallback != null) prefsHelper.notifyError(4)
            waitFor(300L)
            loadWallpapers(thread, isHome, cProfile, onLoadedCallback)
            return
        }

        Log.i("WALLPAPER LIST", wallpapers.toString())
        wpData.data(isHome).remoteList = wallpapers
        // Already downloaded entries are removed first, then shown ones. For random-group profiles
        // force is set, so the history filter applies even when one entry or none is left.
        filterSynced(isHome)
        filterHistory(usesRandomGroups(wpData.profile(isHome)), isHome)
        Log.i("WALLPAPER LIST SIZE AFTER CLEAN", wpData.data(isHome).remoteList.size.toString())

        if (wpData.data(isHome).remoteList.isEmpty()) {
            // A profile without random groups stops here, and onLoaded is not called.
            if (!usesRandomGroups(wpData.profile(isHome))) return
            // everything in this group was shown: move on to the next random group
            if (wpData.randomState(isHome).previous + 1 == wpData.randomState(isHome).count) {
                wpData.randomState(isHome).group = wpData.randomState(isHome).group + 1
                wpData.randomState(isHome).previous = -1
                wpData.randomState(isHome).count = 1
            } else {
                wpData.randomState(isHome).previous = wpData.randomState(isHome).count
                wpData.randomState(isHome).count++
            }
            loadWallpapers(thread, isHome, cProfile, onLoadedCallback)
            return
        }
        // A non-empty result also raises count, once count has grown past 1.
        if (wpData.randomState(isHome).count > 1) wpData.randomState(isHome).count++

        do {
            // Downloads one wallpaper at a time until something is cached, the profile changes or
            // the remote list runs out.
            downloadWallpapers(1, isHome)
            wpData.data(isHome).cachedList = wallpaperRepository.getCachedWallpapers(cProfile)
            waitFor(1L)
        } while (wpData.cachedList(isHome).isEmpty() && cProfile == wpData.data(isHome).profileId &&
            wpData.data(isHome).remoteList.isNotEmpty())

        // onLoaded is called once the loop ends, even if it ended without caching anything. Two
        // more wallpapers are then downloaded.
        onLoadedCallback?.invoke()
        downloadWallpapers(2, isHome)
    }

    /**
     * Guards whose poolSize is 3 or 4 keep their executor. The list is cleared in either case, so
     * those guards are no longer tracked.
     */
    fun stopThreads() {
        for (t in threads) {
            val state = t.poolSize
            if (state != 3 && state != 4) t.executor.shutdownNow()
        }
        threads.clear()
    }

    @Throws(FileNotFoundException::class)
    suspend fun saveAndAddInDb(index: Int, isHome: Boolean) {
        when (wpData.profile(isHome).type.ordinal) {
            1, 2 -> saveWebWallpaper(index, isHome)
            3 -> saveDriveWallpaper(index, isHome)
            4 -> saveDropboxWallpaper(index, isHome)
            5 -> saveOneDriveWallpaper(index, isHome)
            else -> Log.i("saveAndAddInDb TYPE", wpData.profile(isHome).type.toString())
        }
    }

    suspend fun saveDropboxWallpaper(index: Int, isHome: Boolean) {
        // The entry stays in the remote list here. downloadWallpapers removes it after the save.
        val w = wpData.data(isHome).remoteList[index]
        val remoteId = w.idRemote
        val fileName = WallpaperFiles.fileName(remoteId)
        w.fileName = fileName
        val client = DropboxSession(context)
        val token = wpData.profile(isHome).folderSettings?.accessToken
        // A null remote id throws here. downloadWallpapers catches the exception and clears its
        // loading flag.
        val id = remoteId!!
        // The download runs on the IO dispatcher. The row is saved with the returned uri, which
        // marks the wallpaper as cached.
        w.uri = withContext(Dispatchers.IO) { client.download(token, id, fileName) }

        wallpaperRepository.save(w)
    }

    suspend fun saveDriveWallpaper(index: Int, isHome: Boolean) {
        val w = wpData.data(isHome).remoteList[index]
        val remoteId = w.idRemote
        val fileName = WallpaperFiles.fileName(remoteId)
        w.fileName = fileName

        val client = GoogleDriveClient(context)
        val id = remoteId!!
        val account = wpData.profile(isHome).folderSettings?.accountName
        // The Drive client takes account, file name and id in this order. The Dropbox and OneDrive
        // clients take the id before the file name.
        w.uri = withContext(Dispatchers.IO) { client.download(account, fileName, id) }

        wallpaperRepository.save(w)
    }

    suspend fun saveOneDriveWallpaper(index: Int, isHome: Boolean) {
        val w = wpData.data(isHome).remoteList[index]
        val remoteId = w.idRemote
        val fileName = WallpaperFiles.fileName(remoteId)
        w.fileName = fileName
        val client = OneDriveClient(context)
        val id = remoteId!!
        val account = wpData.profile(isHome).folderSettings?.accountName
        w.uri = withContext(Dispatchers.IO) { client.download(account, id, fileName) }
        wallpaperRepository.save(w)
    }

    @Throws(FileNotFoundException::class)
    suspend fun saveWebWallpaper(index: Int, isHome: Boolean) {
        val w = wpData.data(isHome).remoteList[index]
        // The full-size image is fetched on the IO dispatcher. It may be null, and then nothing is
        // saved.
        val bitmap: Bitmap? = withContext(Dispatchers.IO) { WallpaperFiles.fetchBitmap(w.urlFull, null) }

        // For Unsplash, a download request with the remote id is sent to the image search server,
        // whether or not the bitmap was fetched.
        if (wpData.profile(isHome).type == ImageSource.UNSPLASH) {
            val remoteId = w.idRemote
            if (remoteId != null) {
                val url = "https://api.changer-server.example/changercloud/server/v1/unsplash/download_endpoint.php?id=" + remoteId
                HttpService(imageSearchRepository.context).request(ServerSettings.local(context, "image_search_server", url), null, null)
            }
        }

        // The bitmap is written to a file named from the remote id, then recycled. The row is
        // saved only after that.
        if (bitmap != null) {
            val fileName = WallpaperFiles.fileName(w.idRemote)
            w.fileName = fileName
            w.uri = WallpaperFiles.saveBitmapToSync(context, bitmap, fileName)
            bitmap.recycle()
            wallpaperRepository.save(w)
        }
    }

    /**
     * Delays under a minute run on a new executor through DelayTask, for example 1000 ms after a
     * user-triggered change. Longer ones use an alarm.
     */
    fun scheduleNext(delay: Long) {
        if (delay < 60000L) {
            Executors.newSingleThreadExecutor().execute(DelayTask(delay, this))
        } else { // longer delays go through the alarm manager
            val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The same request code and intent give the same PendingIntent each time, so a new
            // alarm replaces one that is still pending.
            val alarmIntent = PendingIntent.getBroadcast(context, 0, Intent(context, ChangeWallpaperReceiver::class.java),
                PendingIntent.FLAG_IMMUTABLE)
            // When exact alarms are allowed, an exact alarm that may fire while idle is used.
            // Otherwise the inexact set() lets the system batch it.
            if (canScheduleExactAlarms(context)) {
                alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, Date().time + delay, alarmIntent)
            } else {
                alarmMgr.set(AlarmManager.RTC_WAKEUP, Date().time + delay, alarmIntent)
            }
        }
    }

    fun loadCurrentProfiles(onFinish: () -> Any?) {
        // The home profile defaults to id 1. The lock id -1 means the lock screen has no profile
        // of its own.
        val homeProfileId = prefs.getLong("current_profile", 1L)
        wpData.data(true).profileId = homeProfileId
        val lockProfileId = prefs.getLong("current_profile_lockscreen", -1L)
        wpData.data(false).profileId = lockProfileId
        // Old cached wallpapers of other profiles, and cached files no row refers to, are removed.
        Repository.executor.execute(WallpaperCleanup(wallpaperRepository, homeProfileId, if (lockProfileId != -1L) lockProfileId else homeProfileId, context))
        // Loaded flags are cleared before the reload, so nothing uses the old profiles meanwhile.
        wpData.loaded = false

        renderController.ready = false
        // Only the home profile is loaded here. ProfilesLoadedAction receives onFinish to continue
        // afterwards.
        loadProfile(true, ProfilesLoadedAction(this, 3, onFinish))
    }

    fun changeWallpaper(eventType: ChangeEventType) {
        // A new id makes older runs fail the app.threadId checks. For example, id 255 becomes 0.
        app.threadId = (app.threadId + 1) % maxThreadId

        // Stop all previous threads
        stopThreads()
        // The new guard is added after the old ones were stopped, so the list holds only this run.
        val thread = ThreadGuard(app.threadId, eventType)
        threads.add(thread)

        // The run itself executes on the guard's own executor.
        thread.executor.execute(androidx.emoji2.text.n_2(this, thread, eventType, 10))
    }

    suspend fun downloadWallpapers(count: Int, isHome: Boolean) {
        // already downloading, or nothing left to download
        if (wpData.data(isHome).loading || wpData.data(isHome).remoteList.isEmpty()) return

        try {
            wpData.data(isHome).loading = true
            // With fewer items requested than listed, random entries are saved and each one is
            // removed. For example, count 2 with 5 listed saves 2 and leaves 3, while count 2 with
            // 2 listed saves both and clears the list.
            if (count < wpData.data(isHome).remoteList.size) {
                for (i in 0 until count) {
                    val index = (0 until wpData.data(isHome).remoteList.size).random()
                    saveAndAddInDb(index, isHome)
                    wpData.data(isHome).remoteList.removeAt(index)
                }
            } else {
                val size = wpData.data(isHome).remoteList.size
                for (i in 0 until size) {
                    saveAndAddInDb(i, isHome)
                }
                wpData.data(isHome).remoteList.clear()
            }
            wpData.data(isHome).loading = false
        } catch (e: Exception) {
            e.printStackTrace()
            wpData.data(isHome).loading = false
        }
    }

    /**
     * Exceptions are swallowed, for example when the listener was not registered. networkCallback
     * stays set in that case.
     */
    fun unregisterNetworkCallback() {
        try {
            val callback = networkCallback
            if (callback != null) {
                connectivityManager.unregisterNetworkCallback(callback)
                networkCallback = null
            }
        } catch (ignored: Exception) {
        }
    }

    // The pro version is owned, as the billing check of the latest change run answered (false
    // until then, and whenever the store cannot be reached).
    @Volatile
    var isPro = false

    // One screen of the current run is ready (its wallpapers are loaded, or it needs no
    // loading); once both are, the next change is scheduled.
    fun applyWallpaper(isHome: Boolean, thread: ThreadGuard, eventType: ChangeEventType) {
        // Runs the companion's onWallpapersLoaded, which records this screen and schedules once
        // both screens are done.
        onWallpapersLoaded(this, isHome, thread, eventType)
    }

    // The pending pro re-check, if any
    var checkJob: Job? = null

    // Starts a new change run, which checks the pro version again, after millis (the pro gate
    // asks for this). A newer request replaces a pending one, and it is dropped when the
    // engine's lifecycle ends first.
    fun scheduleCheck(millis: Long) {
        checkJob?.cancel()
        checkJob = scope?.launch {
            delay(millis)
            changeWallpaper(ChangeEventType.SERVICE)
        }
    }

    // Runs a profile reset from the engine (ResetSourcesAction): the running change stops first,
    // so it does not write into wpData while the action reloads it.
    fun runAction(action: () -> Unit) {
        stopThreads()
        action()
    }

    companion object {

        /**
         * The delay is taken on the IO dispatcher, and the caller resumes after it.
         */
        @JvmStatic
        suspend fun waitFor(millis: Long) {
            withContext(Dispatchers.IO) { delay(millis) }
        }

        // Schedules the next change once both the home and the lock screen wallpapers are loaded
        @JvmStatic
        fun onWallpapersLoaded(controller: SetWallpaperController, isHome: Boolean, thread: ThreadGuard,
                               eventType: ChangeEventType) {
            // Each screen sets only its own flag. Scheduling waits until both flags are true.
            if (isHome) {
                controller.homeLoaded = true
            } else {
                controller.lockLoaded = true
            }
            if (controller.homeLoaded && controller.lockLoaded) {
                try {
                    // When this throws, the catch below logs the stopped run and nothing is
                    // scheduled.
                    thread.ensureCurrent(controller.app.threadId)
                    val waitMillis: Long
                    // Changes other than SERVICE, CHANGE_PREFERENCE and PURCHASE_PRO_VERSION
                    // schedule the next change after 1000 ms. Those three use the interval from
                    // preferences.
                    if (eventType != ChangeEventType.SERVICE && eventType != ChangeEventType.CHANGE_PREFERENCE &&
                        eventType != ChangeEventType.PURCHASE_PRO_VERSION) {
                        waitMillis = 1000L
                    } else {
                        waitMillis = waitingMillis(controller.prefs)
                        Log.i("waitingMillis", waitMillis.toString())
                    }
                    controller.scheduleNext(waitMillis)
                } catch (e: Exception) {
                    Log.d("THREAD STOPPED", "Count: ${thread.threadId}")
                    e.printStackTrace()
                }
            }
        }
    }
}

// SetWallpaperController's names for members that the project's classes hold under other names.

private fun Wallpaper(path: String? = null, fileName: String? = null, profileId: Long, remoteId: String? = null,
                      randomGroup: Int = 0, title: String? = null): Wallpaper =
    Wallpaper(0L, path, null, fileName, Date(), null, profileId, null, remoteId, null, null, null, randomGroup, title, null)

/**
 * Posts to the app state flows use copies, so later changes to the picked object do not reach
 * observers.
 */
private fun Wallpaper.copy(): Wallpaper = Wallpaper.copy(this)

/**
 * Setting value directly means a value equal to the current one does not reach collectors.
 */
private fun <T> MutableStateFlow<T>.post(value: T) {
    this.value = value
}

private fun ChangerDatabase.historyDao(): HistoryDao = getHistoryDao()

/**
 * The history dao keeps its RoomDatabase in its first field. The wallpaper dao keeps it in
 * transportName and its delete statement in uptimeMillis.
 */
private val HistoryDao.database: RoomDatabase get() = first as RoomDatabase

private val WallpaperDao.database: RoomDatabase get() = transportName as RoomDatabase

private val WallpaperDao.deleteStatement: SharedSQLiteStatement get() = uptimeMillis as SharedSQLiteStatement
