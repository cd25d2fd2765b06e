/*
 * Picks a DAO once at construction and routes every call through it. The callback methods queue
 * work on one executor shared by all instances, so their reads and writes run one after another.
 * The blocking methods run on the calling thread. Each method fits only the DAO of its kind, and a
 * profile method on a history or wallpaper repository fails its cast.
 */
package data

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.wallpaper2.ActionModeCallbackWrapper
import app.wallpaper2.ProfileDao
import app.wallpaper2.ProfileInsertAdapter
import app.wallpaper2.ProfileEntity
import app.wallpaper2.ProfileQueryRunnable
import app.wallpaper2.Wallpaper
import app.wallpaper2.WallpaperDao
import entities.HistoryEntry
import it.galremex.changercloud.room.ChangerDatabase
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Access to one table of [ChangerDatabase]: kind 0 = history, 1 = profiles, 2 = wallpapers
 * ([dao] is that table's DAO). The callback methods run the query on a background thread and
 * hand the result to the callback on that thread; blocking methods must not be called from the
 * main thread.
 */
class ProfileRepository(val context: Context, val kind: Int) {
    /**
     * Typed Any, so each method casts it: kind 0 to ActionModeCallbackWrapper, kind 1 to
     * ProfileDao and kind 2 to WallpaperDao. Any kind other than 0 or 1 gets the wallpaper DAO.
     */
    @JvmField
    val dao: Any = ChangerDatabase.getInstance(context).let {
        when (kind) {
            0 -> it.historyDao
            1 -> it.profileDao
            else -> it.wallpaperDao
        }
    }

    /** Passes the profile with this id, or null, to [callback]. */
    fun getProfile(id: Long, callback: (Any?) -> Unit) {
        executor.execute(ProfileQueryRunnable(callback, this, id, 0))
    }

    /** Passes whether a profile with this id exists to [callback]. */
    fun exists(id: Long, callback: (Any?) -> Unit) {
        executor.execute(ProfileQueryRunnable(callback, this, id, 1))
    }

    /** Stores a new profile and passes its new id (a Long) to [callback]. */
    fun insert(profile: ProfileEntity, callback: ((Any?) -> Unit)?) {
        executor.execute {
            val id = (dao as ProfileDao).insert(profile)
            callback?.invoke(id)
        }
    }

    /**
     * Stores the first run's default profile and passes its new id to [callback], unless the chosen
     * profile (current_profile) is stored by the time this runs: the main screen asks for its profile
     * up to three times (onCreate, the Home destination, onResume) before the first insert lands, and
     * each "not found" would otherwise store one more default profile.
     */
    fun insertDefault(profile: ProfileEntity, callback: ((Any?) -> Unit)?) {
        executor.execute {
            // Read inside the task, so it sees a current_profile stored by an earlier
            // insertDefault callback: the single executor thread finishes that whole task,
            // callback included, before this one starts.
            val chosen = app.prefs.PrefsHelper(context, 15).getLongPref("current_profile", -1L)
            if ((dao as ProfileDao).getProfile(chosen) == null) {
                // When the chosen profile is found, nothing is inserted and the callback is never
                // called.
                callback?.invoke((dao as ProfileDao).insert(profile))
            }
        }
    }

    /** Stores a copy of a profile as a new row; same as [insert]. */
    fun save(profile: ProfileEntity, callback: ((Any?) -> Unit)?) = insert(profile, callback)

    /** Rewrites the stored row of [profile], then calls [callback] with it. */
    fun update(profile: ProfileEntity, callback: ((Any?) -> Unit)?) {
        executor.execute {
            (dao as ProfileDao).update(profile)
            // The callback receives the same object that was passed in, not a row read back from
            // the table.
            callback?.invoke(profile)
        }
    }

    /** Deletes the profile and its cached wallpapers, then calls [callback] with it. */
    fun delete(profile: ProfileEntity, callback: ((Any?) -> Unit)?) {
        executor.execute {
            (dao as ProfileDao).delete(profile)
            // A second repository of kind 2 reaches wallpaper_table. This runs on the same
            // executor thread after the profile row is gone, and the callback follows both steps.
            ProfileRepository(context, 2).deleteCachedWallpapers(profile.id)
            callback?.invoke(profile)
        }
    }

    /** Moves a profile to position [order] of the list. */
    fun updateOrder(id: Long, order: Long) {
        // There is no callback, so the caller cannot tell when the new order is stored.
        executor.execute { (dao as ProfileDao).updateOrder(id, order) }
    }

    /** Passes every profile, in list order, to [callback] on the main thread (TaskRunnable kind 16). */
    fun getAll(callback: (Any?) -> Unit) {
        executor.execute {
            val profiles = (dao as ProfileDao).all
            // Builds a new main-looper Handler for each call, and the executor thread goes on
            // without waiting for the callback.
            Handler(Looper.getMainLooper()).post(app.tasks.TaskRunnable(callback, 16, profiles))
        }
    }

    /** The cached wallpapers of a profile (blocking). */
    @Suppress("UNCHECKED_CAST")
    fun getCachedWallpapers(profileId: Long): List<Wallpaper> =
        (dao as WallpaperDao).getCachedWallpapers(profileId) as List<Wallpaper>

    /** Stores a downloaded wallpaper in the cache (blocking). */
    fun save(wallpaper: Wallpaper) {
        (dao as WallpaperDao).insert(wallpaper)
    }

    /** Records a shown wallpaper in history_table (blocking). */
    fun save(entry: HistoryEntry) {
        // For kind 0 the dao is a pair: first holds the RoomDatabase and second the history
        // insertion adapter.
        val historyDao = dao as ActionModeCallbackWrapper
        val database = historyDao.first as androidx.room.RoomDatabase
        database.assertNotSuspendingTransaction()
        // The insert runs in a transaction. If it throws, endTransaction runs without
        // setTransactionSuccessful and the insert is rolled back.
        database.beginTransaction()
        try {
            (historyDao.second as ProfileInsertAdapter).insert(entry)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /** Drops every cached wallpaper row of a profile (blocking). */
    fun deleteCachedWallpapers(profileId: Long) {
        (dao as WallpaperDao).deleteByProfile(profileId)
    }

    /**
     * The executor lives in the companion, so every repository of every kind shares its one
     * thread. A slow task or callback delays all queued work, including getAll.
     */
    companion object {
        /** One worker, so queries and writes run in the order they were asked for. */
        @JvmStatic
        val executor: ExecutorService = Executors.newSingleThreadExecutor()
    }
}
