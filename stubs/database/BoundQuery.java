// Stand-in for androidx.room.RoomSQLiteQuery (as SetWallpaperController names it): acquire takes
// the argument count first and hands on to RoomSQLiteQuery.acquire(sql, argCount).
package database;

import androidx.room.RoomSQLiteQuery;

public final class BoundQuery {
    private BoundQuery() {
    }

    public static RoomSQLiteQuery acquire(int argCount, String sql) { return RoomSQLiteQuery.acquire(sql, argCount); }
}
