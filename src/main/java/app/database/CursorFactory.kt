/*
 * Adapts a SupportSQLiteQuery to the four-argument cursor factory signature. On each invoke it
 * lets the support query bind its arguments through a QueryProgram wrapper around the compiled
 * query, then returns a plain SQLiteCursor built from the driver, edit table and that query.
 */
package app.database

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

import androidx.sqlite.db.SupportSQLiteQuery
import statement.QueryProgram

class CursorFactory(val callback: SupportSQLiteQuery) :
    Function4<SQLiteDatabase, SQLiteCursorDriver, String, SQLiteQuery, Cursor> {

    override fun invoke(
        database: SQLiteDatabase,
        driver: SQLiteCursorDriver,
        editTable: String,
        query: SQLiteQuery
    ): Cursor {
        // Let the query bind its arguments before the cursor is created
        callback.bindTo(QueryProgram(query))
        return SQLiteCursor(driver, editTable, query)
    }
}
