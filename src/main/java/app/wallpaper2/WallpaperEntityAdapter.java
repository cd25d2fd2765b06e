/*
 * Binds a Wallpaper's fields to the fifteen placeholders of the wallpaper_table insert, in the
 * column order of the query, using ProfileInsertAdapter's null-aware helpers.
 */
package app.wallpaper2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Insertion adapter of the wallpaper DAO (wallpaper_table). An id of 0 is bound as NULL, so
 * SQLite picks the new key.
 */
public final class WallpaperEntityAdapter extends EntityInsertionAdapter {
    public final int kind;
    public final WallpaperDao owner;

    public WallpaperEntityAdapter(WallpaperDao owner, RoomDatabase database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        return "INSERT OR ABORT INTO `wallpaper_table` (`_id`,`fullPath`,`uri`,`fileName`,`syncDate`,`wallpaperSize`,`idProfile`,`info`,`idRemote`,`urlFull`,`urlRegular`,`urlSmall`,`randomGroup`,`originalFileName`,`authorName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        Wallpaper wallpaper = (Wallpaper) entity;
        statement.bindLong(1, wallpaper.id);
        ProfileInsertAdapter.bindText(statement, 2, wallpaper.fullPath);
        // The Uri is stored as its string form, and WallpaperQueryCallable parses it back with
        // Uri.parse.
        ProfileInsertAdapter.bindText(statement, 3, wallpaper.uri == null ? null : wallpaper.uri.toString());
        ProfileInsertAdapter.bindText(statement, 4, wallpaper.fileName);
        // syncDate goes through bindDate, so null and time 0 both become NULL, and the reader
        // turns either into a null date.
        ProfileInsertAdapter.bindDate(statement, 5, wallpaper.syncDate);
        // Uses the same "widthxheight" text as profiles; the reader rebuilds a size only when the
        // text contains an x.
        ProfileInsertAdapter.bindText(statement, 6, wallpaper.wallpaperSize == null ? null : wallpaper.wallpaperSize.width + "x" + wallpaper.wallpaperSize.height);
        // idProfile and randomGroup are bound directly as numbers, so they are never NULL, and the
        // reader takes them without NULL checks.
        statement.bindLong(7, wallpaper.idProfile);
        ProfileInsertAdapter.bindText(statement, 8, wallpaper.info);
        ProfileInsertAdapter.bindText(statement, 9, wallpaper.idRemote);
        ProfileInsertAdapter.bindText(statement, 10, wallpaper.urlFull);
        ProfileInsertAdapter.bindText(statement, 11, wallpaper.urlRegular);
        ProfileInsertAdapter.bindText(statement, 12, wallpaper.urlSmall);
        statement.bindLong(13, wallpaper.randomGroup);
        ProfileInsertAdapter.bindText(statement, 14, wallpaper.originalFileName);
        ProfileInsertAdapter.bindText(statement, 15, wallpaper.authorName);
    }
}
