/*
 * Gives Room the insert SQL and the parameter binding for a history or profile row, chosen by
 * kind. It also holds bindDate and bindText, which the other adapters reuse for nullable values.
 * Placeholders are bound from 1 upward, in the column order of the query.
 */
package app.wallpaper2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;

import entities.HistoryEntry;

import java.util.Date;

/**
 * Insertion adapters of the history DAO (kind 0, history_table) and of the profile DAO (kind 1,
 * profile_table). An id of 0 is bound as NULL, so SQLite picks the new key.
 */
public final class ProfileInsertAdapter extends EntityInsertionAdapter {
    public final int kind;
    public final Object owner;

    public ProfileInsertAdapter(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        if (kind == 0) {
            // A nonzero id is inserted as given, and OR ABORT makes a clash with an existing row
            // fail the whole insert.
            return "INSERT OR ABORT INTO `history_table` (`_id`,`date`,`idProfile`,`ref`,`randomGroup`) VALUES (nullif(?, 0),?,?,?,?)";
        }
        return "INSERT OR ABORT INTO `profile_table` (`_id`,`name`,`type`,`creation_date`,`order`,`authInfoId`,`last_modified`,`settings`,`onlineCollectionSettings`,`wallpaperSize`,`folderSettings`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        if (kind == 0) {
            HistoryEntry entry = (HistoryEntry) entity;
            statement.bindLong(1, entry.getId());
            bindDate(statement, 2, entry.getDate());
            statement.bindLong(3, entry.getProfileId());
            bindText(statement, 4, entry.getRef());
            statement.bindLong(5, entry.getRandomGroup());
            return;
        }
        ProfileEntity profile = (ProfileEntity) entity;
        statement.bindLong(1, profile.id);
        bindText(statement, 2, profile.name);
        if (profile.type == null) {
            statement.bindNull(3);
        } else {
            // The type column holds the enum's code value, not its ordinal.
            statement.bindLong(3, profile.type.code);
        }
        bindDate(statement, 4, profile.creationDate);
        statement.bindLong(5, profile.order);
        if (profile.authInfoId == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, profile.authInfoId);
        }
        bindDate(statement, 7, profile.lastModified);
        bindText(statement, 8, profile.settings);
        // Settings objects are stored as Gson JSON text, and a new Gson is built for each value.
        bindText(statement, 9, profile.onlineCollectionSettings == null ? null : new Gson().toJson(profile.onlineCollectionSettings));
        // A size is stored as width, "x", height. For example 1080 by 1920 becomes "1080x1920",
        // the form that WallpaperQueryCallable needs to rebuild a size.
        bindText(statement, 10, profile.wallpaperSize == null ? null : profile.wallpaperSize.width + "x" + profile.wallpaperSize.height);
        bindText(statement, 11, profile.folderSettings == null ? null : new Gson().toJson(profile.folderSettings));
    }

    /** Same rule as the update adapters: a null date and a date at time 0 are both stored as NULL. */
    static void bindDate(SupportSQLiteStatement statement, int index, Date date) {
        if (date == null || date.getTime() == 0L) {
            statement.bindNull(index);
        } else {
            // A non-null date is stored as milliseconds since the epoch, taken from Date.getTime.
            statement.bindLong(index, date.getTime());
        }
    }

    /**
     * Binds the text, or SQL NULL when it is null. Every nullable text column of the three
     * adapters goes through here.
     */
    static void bindText(SupportSQLiteStatement statement, int index, String text) {
        if (text == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, text);
        }
    }
}
