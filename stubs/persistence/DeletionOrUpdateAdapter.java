// Stand-in for persistence.DeletionOrUpdateAdapter: androidx.room.EntityDeletionOrUpdateAdapter. The int of the
// constructor is R8's class id (the real constructor takes the database only). The real bind hands on to
// bind(Statement, Object), which receives the statement through sqlite.Statement, its stand-in.
package persistence;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import sqlite.Statement;

public abstract class DeletionOrUpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    public DeletionOrUpdateAdapter(androidx.room.RoomDatabase database, int classId) {
        super(database);
    }

    public abstract void bind(Statement statement, Object entity);

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object entity) { bind(new Statement(statement), entity); }
}
