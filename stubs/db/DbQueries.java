// Stand-in for androidx.room.util.DBUtil.query(db, query, false, null) (as WallpaperCleanup names it).
package db;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class DbQueries {
    private DbQueries() {
    }

    public static Cursor query(RoomDatabase db, SupportSQLiteQuery query) { return DBUtil.query(db, query, false, null); }
}
