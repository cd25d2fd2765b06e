// Stand-in for e2.h_2: androidx.room.EntityDeletionOrUpdateAdapter. The int of the constructor is R8's class id
// (the real constructor takes the database only). m is createQuery and s is bind; each real callback hands on to
// them (the statement reaches s as h2.h_2, its stand-in).
package e2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class h_2 extends EntityDeletionOrUpdateAdapter<Object> {
    public h_2(z_2 database, int classId) {
        super(database);
    }

    public abstract String m();

    public abstract void s(h2.h_2 statement, Object entity);

    @Override
    protected final String createQuery() { return m(); }

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object entity) { s(new h2.h_2(statement), entity); }
}
