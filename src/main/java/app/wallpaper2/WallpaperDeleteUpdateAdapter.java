package app.wallpaper2;

import android.net.Uri;

import androidx.emoji2.text.y_2;

import e2.z_2;

import java.util.Date;

/**
 * Mode 0 deletes a wallpaper by _id. Any other mode rewrites every column of the row with that
 * _id.
 */
public final class WallpaperDeleteUpdateAdapter extends e2.h_2 {
    public final int mode;

    public WallpaperDeleteUpdateAdapter(z_2 roomDatabase, int mode) {
        super(roomDatabase, 0);
        this.mode = mode;
    }

    @Override
    public final String m() {
        // Placeholder positions here must stay in step with the indices bound in bind().
        switch (this.mode) {
            case 0:
                return "DELETE FROM `wallpaper_table` WHERE `_id` = ?";
            default:
                // OR ABORT: a constraint conflict aborts this statement and undoes its changes.
                // The sixteenth placeholder is the WHERE key and is bound to the same id, so _id
                // is rewritten to itself.
                return "UPDATE OR ABORT `wallpaper_table` SET `_id` = ?,`fullPath` = ?,`uri` = ?,`fileName` = ?,`syncDate` = ?,`wallpaperSize` = ?,`idProfile` = ?,`info` = ?,`idRemote` = ?,`urlFull` = ?,`urlRegular` = ?,`urlSmall` = ?,`randomGroup` = ?,`originalFileName` = ?,`authorName` = ? WHERE `_id` = ?";
        }
    }

    @Override
    public final void s(h2.h_2 statement, Object obj) {
        // Both branches call bind(), which switches on mode again.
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

    public final void bind(h2.h_2 supportSQLiteStatement, Wallpaper wallpaper) {
        Long l;
        switch (this.mode) {
            case 0:
                // DELETE has a single placeholder.
                supportSQLiteStatement.s(1, wallpaper.id);
                return;
            default:
                supportSQLiteStatement.s(1, wallpaper.id);
                if (wallpaper.fullPath == null) {
                    supportSQLiteStatement.m(2);
                } else {
                    supportSQLiteStatement.h(2, wallpaper.fullPath);
                }
                Uri uri = wallpaper.uri;
                String str = null;
                String uri2 = uri != null ? uri.toString() : null;
                if (uri2 == null) {
                    supportSQLiteStatement.m(3);
                } else {
                    supportSQLiteStatement.h(3, uri2);
                }
                if (wallpaper.fileName == null) {
                    supportSQLiteStatement.m(4);
                } else {
                    supportSQLiteStatement.h(4, wallpaper.fileName);
                }
                Date syncDate = wallpaper.syncDate;
                // A time of 0 is stored as NULL, the same value a null syncDate gets.
                l = null;
                if (syncDate != null) {
                    long time = syncDate.getTime();
                    l = time == 0 ? null : Long.valueOf(syncDate.getTime());
                }
                if (l == null) {
                    supportSQLiteStatement.m(5);
                } else {
                    supportSQLiteStatement.s(5, l.longValue());
                }
                y_2 wallpaperSize = wallpaper.wallpaperSize;
                if (wallpaperSize != null) {
                    // Stored as a + "x" + b, for example a=1080 and b=1920 give "1080x1920". A
                    // null size stores NULL.
                    str = wallpaperSize.a + "x" + wallpaperSize.b;
                }
                if (str == null) {
                    supportSQLiteStatement.m(6);
                } else {
                    supportSQLiteStatement.h(6, str);
                }
                supportSQLiteStatement.s(7, wallpaper.idProfile);
                if (wallpaper.info == null) {
                    supportSQLiteStatement.m(8);
                } else {
                    supportSQLiteStatement.h(8, wallpaper.info);
                }
                if (wallpaper.idRemote == null) {
                    supportSQLiteStatement.m(9);
                } else {
                    supportSQLiteStatement.h(9, wallpaper.idRemote);
                }
                if (wallpaper.urlFull == null) {
                    supportSQLiteStatement.m(10);
                } else {
                    supportSQLiteStatement.h(10, wallpaper.urlFull);
                }
                if (wallpaper.urlRegular == null) {
                    supportSQLiteStatement.m(11);
                } else {
                    supportSQLiteStatement.h(11, wallpaper.urlRegular);
                }
                if (wallpaper.urlSmall == null) {
                    supportSQLiteStatement.m(12);
                } else {
                    supportSQLiteStatement.h(12, wallpaper.urlSmall);
                }
                // The int is widened to long for binding.
                supportSQLiteStatement.s(13, (long) wallpaper.randomGroup);
                if (wallpaper.originalFileName == null) {
                    supportSQLiteStatement.m(14);
                } else {
                    supportSQLiteStatement.h(14, wallpaper.originalFileName);
                }
                if (wallpaper.authorName == null) {
                    supportSQLiteStatement.m(15);
                } else {
                    supportSQLiteStatement.h(15, wallpaper.authorName);
                }
                // This is the WHERE key, the same id bound at position 1.
                supportSQLiteStatement.s(16, wallpaper.id);
                return;
        }
    }
}
