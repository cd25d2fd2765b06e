/*
 * Gives Room the SQL and the parameter binding for changing one history_table row, which is found
 * by its _id.
 */
package app.wallpaper2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entities.HistoryEntry;

/**
 * Delete (operation 0) and update (any other operation) adapters of the history DAO.
 */
public final class HistoryChangeAdapter extends EntityDeletionOrUpdateAdapter {
    public final int operation;

    public HistoryChangeAdapter(RoomDatabase database, int operation) {
        super(database);
        this.operation = operation;
    }

    @Override
    public String createQuery() {
        if (operation == 0) {
            return "DELETE FROM `history_table` WHERE `_id` = ?";
        }
        // The id is bound twice, as the new _id and as the WHERE key, so the row keeps its key. OR
        // ABORT stops the statement when a constraint fails.
        return "UPDATE OR ABORT `history_table` SET `_id` = ?,`date` = ?,`idProfile` = ?,`ref` = ?,`randomGroup` = ? WHERE `_id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        HistoryEntry entry = (HistoryEntry) entity;
        statement.bindLong(1, entry.getId());
        if (operation == 0) {
            // The delete statement has only the one placeholder for _id, so binding ends here.
            return;
        }
        ProfileInsertAdapter.bindDate(statement, 2, entry.getDate());
        statement.bindLong(3, entry.getProfileId());
        ProfileInsertAdapter.bindText(statement, 4, entry.getRef());
        statement.bindLong(5, entry.getRandomGroup());
        statement.bindLong(6, entry.getId());
    }
}
