// Stand-in for app.database.FrameworkSQLiteOpenHelper: sqlite-framework's FrameworkSQLiteOpenHelper.OpenHelper, a
// SQLiteOpenHelper that hands the database to the Room callback through the package-private
// FrameworkSQLiteDatabase wrapper. That wrapper cannot be reached from here, so the callbacks below do nothing;
// DispatchLambda type 6, which builds this helper, is a library copy no job runs (Room builds its own).
package app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.tasks.OpenHelperCallback

class FrameworkSQLiteOpenHelper(
    context: Context,
    name: String?,
    @JvmField val dbRef: OpenHelperCallback,
    @JvmField val callback: SupportSQLiteOpenHelper.Callback,
    @JvmField val allowDataLossOnRecovery: Boolean
) : SQLiteOpenHelper(context, name, null, callback.version) {
    /**
     * Empty, so Room's callback.onCreate and onUpgrade never run, unlike sqlite-framework's
     * OpenHelper.
     */
    override fun onCreate(db: SQLiteDatabase) {
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
