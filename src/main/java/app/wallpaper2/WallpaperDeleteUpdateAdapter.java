/*
 * Lets Room delete or fully rewrite wallpaper_table rows from Wallpaper objects, with the mode
 * fixed at construction: 0 gives a DELETE by _id, and any other value an UPDATE of all fifteen
 * columns. Room takes the SQL from createQuery and fills its placeholders through bind for each
 * entity, so both must agree on parameter count and order.
 */
package app.wallpaper2;

import android.net.Uri;

import androidx.emoji2.text.WallpaperSize;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Date;

public final class WallpaperDeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final int mode;

    public WallpaperDeleteUpdateAdapter(RoomDatabase roomDatabase, int mode) {
        super(roomDatabase);
        this.mode = mode;
    }

    @Override
    public final String createQuery() {
        switch (this.mode) {
            case 0:
                return "DELETE FROM `wallpaper_table` WHERE `_id` = ?";
            default:
                // OR ABORT makes a constraint violation stop this statement, undo its changes and
                // raise an error.
                return "UPDATE OR ABORT `wallpaper_table` SET `_id` = ?,`fullPath` = ?,`uri` = ?,`fileName` = ?,`syncDate` = ?,`wallpaperSize` = ?,`idProfile` = ?,`info` = ?,`idRemote` = ?,`urlFull` = ?,`urlRegular` = ?,`urlSmall` = ?,`randomGroup` = ?,`originalFileName` = ?,`authorName` = ? WHERE `_id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Room passes entities in as Object, so any other type throws ClassCastException here.
        // Both modes hand off to the typed bind, which branches on mode again.
        Wallpaper wallpaper = (Wallpaper) obj;
        switch (this.mode) {
            case 0:
                bind(statement, wallpaper);
                return;
            default:
                bind(statement, wallpaper);
                return;
        }
    }

    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Wallpaper wallpaper) {
        Long l;
        switch (this.mode) {
            case 0:
                // The DELETE has a single placeholder, the row's _id.
                supportSQLiteStatement.bindLong(1, wallpaper.id);
                return;
            default:
                // Indexes 1 to 15 follow the SET list and index 16 is the WHERE _id. The same id
                // is therefore bound twice, and the row keeps its key.
                supportSQLiteStatement.bindLong(1, wallpaper.id);
                if (wallpaper.fullPath == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, wallpaper.fullPath);
                }
                Uri uri = wallpaper.uri;
                String str = null;
                // The Uri is stored in its string form, and a null Uri becomes NULL.
                String uri2 = uri != null ? uri.toString() : null;
                if (uri2 == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, uri2);
                }
                if (wallpaper.fileName == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, wallpaper.fileName);
                }
                Date syncDate = wallpaper.syncDate;
                l = null;
                if (syncDate != null) {
                    long time = syncDate.getTime();
                    // A Date at epoch 0 is stored as NULL, just like a null Date. Any other Date
                    // stores its milliseconds, for example 5000.
                    l = time == 0 ? null : Long.valueOf(syncDate.getTime());
                }
                if (l == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindLong(5, l.longValue());
                }
                WallpaperSize wallpaperSize = wallpaper.wallpaperSize;
                if (wallpaperSize != null) {
                    // Sizes are stored as width, "x", height: 1080 by 1920 becomes "1080x1920".
                    // ProfileDao.getProfile checks for this "x"-separated form before building a
                    // WallpaperSize.
                    str = wallpaperSize.width + "x" + wallpaperSize.height;
                }
                if (str == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, str);
                }
                supportSQLiteStatement.bindLong(7, wallpaper.idProfile);
                if (wallpaper.info == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, wallpaper.info);
                }
                if (wallpaper.idRemote == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, wallpaper.idRemote);
                }
                if (wallpaper.urlFull == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, wallpaper.urlFull);
                }
                if (wallpaper.urlRegular == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, wallpaper.urlRegular);
                }
                if (wallpaper.urlSmall == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, wallpaper.urlSmall);
                }
                // randomGroup is widened to long for binding, since SQLite integers are bound
                // through bindLong.
                supportSQLiteStatement.bindLong(13, (long) wallpaper.randomGroup);
                if (wallpaper.originalFileName == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, wallpaper.originalFileName);
                }
                if (wallpaper.authorName == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, wallpaper.authorName);
                }
                supportSQLiteStatement.bindLong(16, wallpaper.id);
                return;
        }
    }
}
