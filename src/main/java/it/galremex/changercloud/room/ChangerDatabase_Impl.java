package it.galremex.changercloud.room;

import android.content.Context;

import androidx.compose.ui.platform.n_2;
import androidx.fragment.app.b1_2;

import app.wallpaper2.ActionModeCallbackWrapper;
import app.wallpaper2.AuthInfoDao;
import app.wallpaper2.ProfileDao;
import app.wallpaper2.WallpaperStore;

import e2.a0_2;
import e2.f_2;
import e2.o_2;

import h2.e_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.settings.p_2;

/**
 * Generated implementation. Each DAO is built lazily, at most once per database object.
 */
public final class ChangerDatabase_Impl extends ChangerDatabase
{
    public static final int KIND;
    public volatile ProfileDao profileDao;
    public volatile WallpaperStore wallpaperDao;
    public volatile ActionModeCallbackWrapper historyDao;

    static {
        KIND = 0;
    }

    /**
     * Names the four tables this database tracks. The empty maps add no extra table mappings.
     */
    @Override
    public final o_2 d() {
        return new o_2(this, new HashMap(0), new HashMap(0),
                "profile_table", "auth_info_table", "wallpaper_table", "history_table");
    }

    @Override
    public final e_2 e(f_2 config) {
        n_2 callback = new n_2();
        callback.e_3 = this;
        callback.d = 2;

        a0_2 openHelper = new a0_2(config, callback);
        Context context = config.a;
        p_2.i(context, "context");

        String name = config.b;
        ((b1_2) config.c).getClass();
        // Opens the database file under the configured name, using the open helper built above.
        return new i2.g_2(context, name, openHelper, false, false);
    }

    @Override
    public List g(LinkedHashMap autoMigrationSpecs) {
        // No automatic migrations are supplied.
        return new ArrayList();
    }

    @Override
    public Set i() {
        return new HashSet();
    }

    @Override
    public Map j() {
        // All four DAOs are registered, each with an empty list.
        HashMap map = new HashMap();
        map.put(ProfileDao.class, Collections.emptyList());
        map.put(AuthInfoDao.class, Collections.emptyList());
        map.put(WallpaperStore.class, Collections.emptyList());
        map.put(ActionModeCallbackWrapper.class, Collections.emptyList());
        return map;
    }

    /**
     * Double-checked lazy init. The volatile field lets the unlocked first read skip the lock once
     * the DAO exists. The second check inside the lock stops two threads from each building one.
     */
    @Override
    public ActionModeCallbackWrapper getHistoryDao() {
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
    public WallpaperStore getWallpaperDao() {
        if (this.wallpaperDao != null) {
            return this.wallpaperDao;
        }
        synchronized (this) {
            if (this.wallpaperDao == null) {
                this.wallpaperDao = new WallpaperStore(this);
            }
            return this.wallpaperDao;
        }
    }
}
