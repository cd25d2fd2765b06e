// Stand-in for h2.h_2: androidx.sqlite.db.SupportSQLiteStatement as the adapters of e2.h_2 see it; it carries the
// real statement, and each member hands on to it: s = bindLong, m = bindNull, h = bindString.
package h2;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class h_2 {
    public final SupportSQLiteStatement statement;

    public h_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void s(int index, long value) { statement.bindLong(index, value); }

    public void m(int index) { statement.bindNull(index); }

    public void h(int index, String value) { statement.bindString(index, value); }
}
