// Stand-in for androidx.sqlite.db.SupportSQLiteStatement (as WallpaperCleanup imports it).
package sqlite;

import androidx.sqlite.db.SupportSQLiteStatement;

public interface SqlStatement extends SupportSQLiteStatement {
}
