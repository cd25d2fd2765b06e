// Stand-in for androidx.room.util.DBUtil.query(db, query, false, null) (as SetWallpaperController names it).
package queries;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class QueryUtils {
    private QueryUtils() {
    }

    public static Cursor query(RoomDatabase db, SupportSQLiteQuery query) { return DBUtil.query(db, query, false, null); }
}
