// Stand-in for statement.QueryProgram: androidx.sqlite.db.framework.FrameworkSQLiteProgram (package-private in
// sqlite-framework), the SupportSQLiteProgram over a framework SQLiteProgram; each member hands on to the real
// SQLiteProgram member of the same role.
package statement;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

public final class QueryProgram implements SupportSQLiteProgram {
    private final SQLiteProgram delegate;

    public QueryProgram(SQLiteProgram delegate) {
        this.delegate = delegate;
    }

    @Override
    public void bindNull(int index) { delegate.bindNull(index); }

    @Override
    public void bindLong(int index, long value) { delegate.bindLong(index, value); }

    @Override
    public void bindDouble(int index, double value) { delegate.bindDouble(index, value); }

    @Override
    public void bindString(int index, String value) { delegate.bindString(index, value); }

    @Override
    public void bindBlob(int index, byte[] value) { delegate.bindBlob(index, value); }

    @Override
    public void clearBindings() { delegate.clearBindings(); }

    @Override
    public void close() { delegate.close(); }
}
