// Stand-in for app.database.DatabaseConfig: sqlite-framework's FrameworkSQLiteOpenHelper (the outer class, package-
// private in androidx.sqlite.db.framework), whose lazy OpenHelper R8 merged as DispatchLambda type 6. Its fields
// are private there, so they are declared here for that kind, which no job runs.
package app.database

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

class DatabaseConfig(
    @JvmField val context: Context,
    @JvmField val name: String?,
    @JvmField val callback: SupportSQLiteOpenHelper.Callback,
    @JvmField val useNoBackupDirectory: Boolean,
    @JvmField val allowDataLossOnRecovery: Boolean
) {
    @JvmField
    var writeAheadLoggingEnabled = false
}
