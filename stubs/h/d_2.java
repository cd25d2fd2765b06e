// Stand-in for h.d_2: androidx.room.SharedSQLiteStatement; m is createQuery, to which the real callback hands on.
package h;

import androidx.room.SharedSQLiteStatement;

public abstract class d_2 extends SharedSQLiteStatement {
    public d_2(e2.z_2 database) {
        super(database);
    }

    public abstract String m();

    @Override
    protected final String createQuery() { return m(); }
}
