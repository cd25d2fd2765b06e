/*
 * Runs the bound query synchronously on the calling thread against dao.first cast to RoomDatabase,
 * and collects each row's first column as a string, or null for SQL NULL. The finally block closes
 * the cursor and releases the query even when reading throws, so one query object serves only one
 * call().
 */
package entities

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import app.wallpaper2.ActionModeCallbackWrapper
import java.util.concurrent.Callable

/**
 * Body of the history DAO's `ref` queries (kind 0: one random group, 1: all of a profile): runs
 * the bound query on the history DAO's database and returns column 0 of every row.
 */
class HistoryRefsCallable(
    private val dao: ActionModeCallbackWrapper,
    private val query: RoomSQLiteQuery,
    private val kind: Int
) : Callable<List<String?>> {
    override fun call(): List<String?> {
        val cursor = DBUtil.query(dao.first as RoomDatabase, query, false, null)
        try {
            // The list is sized from the row count; a query with no rows gives an empty list, not
            // null.
            val refs = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                refs.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
            return refs
        } finally {
            cursor.close()
            query.release()
        }
    }
}
