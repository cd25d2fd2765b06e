// Stand-in for androidx.room.RoomSQLiteQuery (as WallpaperCleanup names it): acquire takes the
// argument count first and hands on to RoomSQLiteQuery.acquire(sql, argCount).
package room;

import androidx.room.RoomSQLiteQuery;

public final class RoomStatement {
    private RoomStatement() {
    }

    public static RoomSQLiteQuery acquire(int argCount, String sql) { return RoomSQLiteQuery.acquire(sql, argCount); }
}
