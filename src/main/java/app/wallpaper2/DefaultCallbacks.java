package app.wallpaper2;

import android.database.Cursor;
import android.net.Uri;

import androidx.emoji2.text.WallpaperSize;

import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import kotlin.text.StringsKt;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

/**
 * Runs the bound statement on the DAO's database and returns every row as a list. Kind 0 maps full
 * wallpaper rows; any other kind reads only the first column as text.
 */
public final class DefaultCallbacks implements Callable {
    public final int kind;
    public final WallpaperDao owner;
    public final RoomSQLiteQuery statement;

    public DefaultCallbacks(WallpaperDao owner, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.statement = statement;
    }

    public final ArrayList query() {
        int kind = this.kind;
        RoomSQLiteQuery statement = this.statement;
        WallpaperDao owner = this.owner;
        switch (kind) {
            case 0: {
                // transportName holds the database only when the DAO was built with its database
                // constructor; any other value makes this cast throw.
                Cursor cursor = DBUtil.query((RoomDatabase) owner.transportName, statement, false, null);
                ArrayList arrayList;
                try {
                    // Columns are looked up by name once, before any row is read. A missing column
                    // throws here, and the column order of the query does not matter.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "fullPath");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "syncDate");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "wallpaperSize");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "idProfile");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "info");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "idRemote");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "urlFull");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "urlRegular");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "urlSmall");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "randomGroup");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "originalFileName");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "authorName");
                    // Sized from the row count; the result is an empty list when nothing matches.
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(columnIndexOrThrow);
                        String fullPath = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                        String uriString = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                        Object uri = null;
                        if (uriString != null) {
                            // Only non-null text is parsed, so a NULL uri column stays null.
                            uri = Uri.parse(uriString);
                        }
                        String fileName = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                        Object date = null;
                        Long syncDate = cursor.isNull(columnIndexOrThrow5) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow5));
                        // A sync date of 0 means "never synced"
                        if (syncDate != null) {
                            if (syncDate.longValue() != 0L) {
                                date = new Date(syncDate.longValue());
                            }
                        }
                        String sizeText = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                        WallpaperSize size = null;
                        // Size text without an "x", such as "1080", leaves size null; "1080x1920"
                        // is passed on.
                        if (sizeText != null) {
                            if (StringsKt.contains(sizeText, "x", false)) {
                                size = new WallpaperSize(sizeText);
                            }
                        }
                        // The id, profile and randomGroup columns are read without a NULL check,
                        // unlike the text columns.
                        long profileId = cursor.getLong(columnIndexOrThrow7);
                        String info = cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8);
                        String remoteId = cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9);
                        String urlFull = cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10);
                        String urlRegular = cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11);
                        String urlSmall = cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12);
                        int randomGroup = cursor.getInt(columnIndexOrThrow13);
                        String originalFileName = cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14);
                        String authorName = cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15);
                        arrayList.add(new Wallpaper(id, fullPath, (Uri) uri, fileName, (Date) date, size, profileId, info, remoteId, urlFull, urlRegular, urlSmall, randomGroup, originalFileName, authorName));
                    }
                } finally {
                    // The cursor is closed and the statement released even when a column lookup or
                    // row read throws.
                    cursor.close();
                    statement.release();
                }
                return arrayList;
            }
            default: {
                Cursor cursor = DBUtil.query((RoomDatabase) owner.transportName, statement, false, null);
                ArrayList arrayList;
                try {
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL in column 0 is added as a null entry, so the list size always
                        // equals the row count.
                        arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                    statement.release();
                }
                return arrayList;
            }
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (kind) {
            case 0:
                return query();
            default:
                return query();
        }
    }
}
