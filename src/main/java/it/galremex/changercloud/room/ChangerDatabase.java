package it.galremex.changercloud.room;

import android.content.Context;

import androidx.room.Room;

import app.wallpaper2.ActionModeCallbackWrapper;
import app.wallpaper2.ChangerCallback;
import app.wallpaper2.ProfileDao;
import app.wallpaper2.WallpaperDao;

import androidx.room.RoomDatabase;

/**
 * Room database that gives access to the profile, history and wallpaper DAOs.
 */
public abstract class ChangerDatabase extends RoomDatabase
{
    /**
     * Shared holder for the database, assigned by getInstance.
     */
    public static ChangerDatabase instance;

    public static final ChangerCallback callback = new ChangerCallback();

    public abstract ProfileDao getProfileDao();

    public abstract ActionModeCallbackWrapper getHistoryDao();

    public abstract WallpaperDao getWallpaperDao();

    /**
     * Opens the database file once per process and hands out the same object afterwards.
     */
    public static synchronized ChangerDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), ChangerDatabase.class, "changer_database")
                    .addCallback(callback).build();
        }
        return instance;
    }
}
