// Stand-in for i2.g_2: androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper (package-private in
// sqlite-framework). The constructor has the real one built by FrameworkSQLiteOpenHelperFactory, and each member
// hands on to it. allowDataLossOnRecovery (sqlite 2.3) has no counterpart in sqlite 2.2.0, whose behaviour is
// that of false.
package i2;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public final class g_2 implements SupportSQLiteOpenHelper {
    private final SupportSQLiteOpenHelper helper;

    /**
     * allowDataLossOnRecovery is never read: the wrapped helper is configured from the context,
     * name, callback and no-backup flag only.
     */
    public g_2(Context context, String name, SupportSQLiteOpenHelper.Callback callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        this.helper = new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback).noBackupDirectory(useNoBackupDirectory).build());
    }

    @Override
    public String getDatabaseName() { return helper.getDatabaseName(); }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) { helper.setWriteAheadLoggingEnabled(enabled); }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() { return helper.getWritableDatabase(); }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() { return helper.getReadableDatabase(); }

    @Override
    public void close() { helper.close(); }
}
