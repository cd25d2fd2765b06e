package it.galremex.changercloud.room;

import com.google.gson.internal.e_2;

import app.wallpaper2.ActionModeCallbackWrapper;
import app.wallpaper2.ChangerCallback;
import app.wallpaper2.ProfileDao;
import app.wallpaper2.WallpaperStore;

import e2.z_2;

/**
 * Room database that gives access to the profile, history and wallpaper DAOs.
 */
public abstract class ChangerDatabase extends z_2
{
    /**
     * Shared holder for the database, not assigned in this class.
     */
    public static ChangerDatabase instance;

    public static final e_2 migration = new e_2(11, 0);

    public static final ChangerCallback callback = new ChangerCallback();

    public abstract ProfileDao getProfileDao();

    public abstract ActionModeCallbackWrapper getHistoryDao();

    public abstract WallpaperStore getWallpaperDao();
}
