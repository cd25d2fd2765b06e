// Stand-in for sqlite.Statement: androidx.sqlite.db.SupportSQLiteStatement as ProfileDeletionOrUpdateAdapter sees
// it; it carries the real statement, and each member hands on to the real one of the same name.
package sqlite;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class Statement {
    public final SupportSQLiteStatement statement;

    public Statement(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindLong(int index, long value) { statement.bindLong(index, value); }

    public void bindNull(int index) { statement.bindNull(index); }

    public void bindString(int index, String value) { statement.bindString(index, value); }
}
