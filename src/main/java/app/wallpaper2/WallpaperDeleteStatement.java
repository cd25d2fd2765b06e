/*
 * Supplies Room with one of two reusable DELETE statements on wallpaper_table, chosen by mode at
 * construction. Mode 0 removes one wallpaper by _id, and any other mode removes every wallpaper of
 * a profile.
 */
package app.wallpaper2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WallpaperDeleteStatement extends SharedSQLiteStatement {
    public final int mode;

    public WallpaperDeleteStatement(RoomDatabase roomDatabase, int mode) {
        super(roomDatabase);
        this.mode = mode;
    }

    @Override
    public final String createQuery() {
        switch (this.mode) {
            case 0:
                return "DELETE FROM wallpaper_table WHERE _id=?";
            default:
                return "DELETE FROM wallpaper_table WHERE idProfile=?";
        }
    }
}
