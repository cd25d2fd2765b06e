/*
 * Holds only the RoomDatabase it was built with and declares no queries of its own.
 */
package app.wallpaper2;

import androidx.room.RoomDatabase;

/**
 * DAO of auth_info_table. ChangerDatabase_Impl registers it; no query of the app reads that table.
 */
public final class AuthInfoDao {
    public final RoomDatabase database;

    public AuthInfoDao(RoomDatabase database) {
        this.database = database;
    }
}
