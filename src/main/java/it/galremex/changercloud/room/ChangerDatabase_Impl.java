/*
 * Room implementation of ChangerDatabase with four tables at schema version 2. The open-helper
 * delegate creates the tables. It also forwards create, open and destructive-migration events to
 * the registered callbacks. On open it stores the database and starts invalidation tracking. Each
 * DAO getter creates its DAO lazily, at most once per database object, using double-checked
 * locking on a volatile field. No auto-migrations or type converters are declared. clearAllTables
 * empties all four tables in a single transaction.
 */
package it.galremex.changercloud.room;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.wallpaper2.ActionModeCallbackWrapper;
import app.wallpaper2.AuthInfoDao;
import app.wallpaper2.ProfileDao;
import app.wallpaper2.WallpaperDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class ChangerDatabase_Impl extends ChangerDatabase
{
    public static final int KIND;
    public volatile ProfileDao profileDao;
    public volatile WallpaperDao wallpaperDao;
    public volatile ActionModeCallbackWrapper historyDao;

    static {
        KIND = 0;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The two maps are empty, so no shadow tables or views are tracked. Observers are notified
        // about changes to these four table names only.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0),
                "profile_table", "auth_info_table", "wallpaper_table", "history_table");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The number passed to the delegate is the schema version.
        RoomOpenHelper.Delegate callback = new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Only `_id`, `name` and `order` are NOT NULL. `order` is backquoted because it is
                // an SQL keyword.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `profile_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `type` INTEGER, `creation_date` INTEGER, `order` INTEGER NOT NULL, `authInfoId` INTEGER, `last_modified` INTEGER, `settings` TEXT, `onlineCollectionSettings` TEXT, `wallpaperSize` TEXT, `folderSettings` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `auth_info_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // idProfile is a plain INTEGER with no foreign key, so SQLite does not check it
                // against profile_table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `wallpaper_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fullPath` TEXT, `uri` TEXT, `fileName` TEXT, `syncDate` INTEGER, `wallpaperSize` TEXT, `idProfile` INTEGER NOT NULL, `info` TEXT, `idRemote` TEXT, `urlFull` TEXT, `urlRegular` TEXT, `urlSmall` TEXT, `randomGroup` INTEGER NOT NULL, `originalFileName` TEXT, `authorName` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `history_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER, `idProfile` INTEGER NOT NULL, `ref` TEXT, `randomGroup` INTEGER NOT NULL)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Uses the same four table names as createAllTables. Callbacks hear about the
                // destructive migration only after every table is dropped.
                for (String table : new String[]{"profile_table", "auth_info_table", "wallpaper_table", "history_table"}) {
                    _db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
                if (mCallbacks != null) {
                    for (Callback c : mCallbacks) {
                        c.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (Callback c : mCallbacks) {
                        c.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is stored before the tracker is initialized and before callbacks run,
                // so both see the opened database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (Callback c : mCallbacks) {
                        c.onOpen(_db);
                    }
                }
            }
        };

        // The same identity hash is given as both the current and the legacy hash. Room compares
        // them with the hash stored in an existing database file.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, callback, "5d1c1e0a7f0b4c3e9a2d6b8f4e1c7a90", "5d1c1e0a7f0b4c3e9a2d6b8f4e1c7a90");
        Context context = config.context;
        Intrinsics.checkNotNullParameter(context, "context");

        String name = config.name;
        ((FrameworkSQLiteOpenHelperFactory) config.sqliteOpenHelperFactory).getClass();
        return new i2.g_2(context, name, openHelper, false, false);
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map getRequiredTypeConverters() {
        // Each DAO maps to an empty list, meaning none of them needs a type converter.
        HashMap map = new HashMap();
        map.put(ProfileDao.class, Collections.emptyList());
        map.put(AuthInfoDao.class, Collections.emptyList());
        map.put(WallpaperDao.class, Collections.emptyList());
        map.put(ActionModeCallbackWrapper.class, Collections.emptyList());
        return map;
    }

    @Override
    public ActionModeCallbackWrapper getHistoryDao() {
        // The volatile read lets later calls skip locking. The second check inside the lock stops
        // two threads from each creating a DAO.
        if (this.historyDao != null) {
            return this.historyDao;
        }
        synchronized (this) {
            if (this.historyDao == null) {
                this.historyDao = new ActionModeCallbackWrapper(this);
            }
            return this.historyDao;
        }
    }

    @Override
    public ProfileDao getProfileDao() {
        if (this.profileDao != null) {
            return this.profileDao;
        }
        synchronized (this) {
            if (this.profileDao == null) {
                this.profileDao = new ProfileDao(this);
            }
            return this.profileDao;
        }
    }

    @Override
    public WallpaperDao getWallpaperDao() {
        if (this.wallpaperDao != null) {
            return this.wallpaperDao;
        }
        synchronized (this) {
            if (this.wallpaperDao == null) {
                // Same locking pattern as getHistoryDao, so every caller shares one WallpaperDao.
                this.wallpaperDao = new WallpaperDao(this);
            }
            return this.wallpaperDao;
        }
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because the deletes below run synchronously.
        assertNotMainThread();
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction in
            // finally rolls back. Either all four tables are emptied or none are.
            beginTransaction();
            for (String table : new String[]{"profile_table", "auth_info_table", "wallpaper_table", "history_table"}) {
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
