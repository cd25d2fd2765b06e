// Stand-in for e2.b0_2: androidx.room.RoomSQLiteQuery (its constructor is private). It carries the real query, and
// each member hands on to it: e = acquire (argument count first), s = bindLong, l = release.
package e2;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class b0_2 implements SupportSQLiteQuery {
    public final RoomSQLiteQuery query;

    public b0_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static b0_2 e(int argCount, String sql) { return new b0_2(RoomSQLiteQuery.acquire(sql, argCount)); }

    public void s(int index, long value) { query.bindLong(index, value); }

    public void l() { query.release(); }

    @Override
    public String getSql() { return query.getSql(); }

    @Override
    public void bindTo(SupportSQLiteProgram statement) { query.bindTo(statement); }

    @Override
    public int getArgCount() { return query.getArgCount(); }
}
