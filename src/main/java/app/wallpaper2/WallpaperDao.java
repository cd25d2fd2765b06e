package app.wallpaper2;

import android.database.Cursor;
import android.net.Uri;

import androidx.emoji2.text.WallpaperSize;

import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import kotlin.text.StringsKt;
import com.google.android.datatransport.runtime.EncodedPayload;
import transport.TransportEvent;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

// The fields hold either the wallpaper DAO parts (database and statements)
// or the values of a transport event under construction.
public final class WallpaperDao {
    public Object transportName;
    public Object code;
    public Object encodedPayload;
    public Object eventMillis;
    public Object uptimeMillis;
    public Object autoMetadata;

    /**
     * Builds the DAO form. transportName holds the database, and the other fields hold adapters
     * and statements created on it with the kind numbers given. In this form, the event-building
     * methods' casts do not match these field types.
     */
    public WallpaperDao(RoomDatabase transportName) {
        this.transportName = transportName;
        this.code = new WallpaperEntityAdapter(this, transportName, 2);
        this.encodedPayload = new WallpaperDeleteUpdateAdapter(transportName, 0);
        this.eventMillis = new WallpaperDeleteUpdateAdapter(transportName, 1);
        this.uptimeMillis = new WallpaperDeleteStatement(transportName, 0);
        this.autoMetadata = new WallpaperDeleteStatement(transportName, 1);
    }

    /**
     * autoMetadata must already hold a Map; this never creates one and throws otherwise. A
     * repeated key replaces the earlier value.
     */
    public final void addAutoMetadata(String str, String str2) {
        Map map = (Map) this.autoMetadata;
        if (map != null) {
            map.put(str, str2);
            return;
        }
        throw new IllegalStateException("Property \"autoMetadata\" has not been set");
    }

    /**
     * Collects every missing required field before failing, so one exception lists them all, e.g.
     * "Missing required properties: encodedPayload eventMillis". code is not checked and may be
     * null.
     */
    public final TransportEvent build() {
        String msg = "";
        if ((String) this.transportName == null) {
            msg = msg.concat(" transportName");
        }
        if ((EncodedPayload) this.encodedPayload == null) {
            msg = msg.concat(" encodedPayload");
        }
        if ((Long) this.eventMillis == null) {
            msg = msg.concat(" eventMillis");
        }
        if ((Long) this.uptimeMillis == null) {
            msg = msg.concat(" uptimeMillis");
        }
        if ((Map) this.autoMetadata == null) {
            msg = msg.concat(" autoMetadata");
        }
        // An empty message means every required field is set.
        if (msg.isEmpty()) {
            return new TransportEvent((String) this.transportName, (Integer) this.code, (EncodedPayload) this.encodedPayload, (Long) this.eventMillis, (Long) this.uptimeMillis, (Map) this.autoMetadata);
        }
        throw new IllegalStateException("Missing required properties:".concat(msg));
    }

    /**
     * Returns at most 10 wallpapers whose idProfile differs from profileId, with the oldest
     * syncDate first. LIMIT 0,10 means offset 0 and count 10. In SQLite's ascending order, NULL
     * sync dates come before all others.
     */
    public final ArrayList getOldWallpapers(long profileId) {
        RoomSQLiteQuery statement1 = RoomSQLiteQuery.acquire("SELECT * FROM wallpaper_table WHERE idProfile!=? ORDER BY syncDate LIMIT 0,10", 1);
        statement1.bindLong(1, profileId);
        ((RoomDatabase) this.transportName).assertNotSuspendingTransaction();
        // The statement is bound before the query runs; binding indexes start at 1.
        Cursor cursor = DBUtil.query((RoomDatabase) this.transportName, statement1, false, null);
        ArrayList arrayList;
        try {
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
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(columnIndexOrThrow);
                Object fullPath = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                String uriString = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                Object uri = null;
                if (uriString != null) {
                    uri = Uri.parse(uriString);
                }
                String fileName = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                Long syncDate = cursor.isNull(columnIndexOrThrow5) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow5));
                Object date = null;
                // A sync date of 0 means "never synced"
                if (syncDate != null) {
                    if (syncDate.longValue() != 0L) {
                        date = new Date(syncDate.longValue());
                    }
                }
                String sizeText = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                WallpaperSize size = null;
                if (sizeText != null) {
                    if (StringsKt.contains(sizeText, "x", false)) {
                        size = new WallpaperSize(sizeText);
                    }
                }
                long wallpaperProfileId = cursor.getLong(columnIndexOrThrow7);
                String info = cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8);
                String remoteId = cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9);
                String urlFull = cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10);
                String urlRegular = cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11);
                String urlSmall = cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12);
                int randomGroup = cursor.getInt(columnIndexOrThrow13);
                String originalFileName = cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14);
                String authorName = cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15);
                arrayList.add(new Wallpaper(id, (String) fullPath, (Uri) uri, fileName, (Date) date, size, wallpaperProfileId, info, remoteId, urlFull, urlRegular, urlSmall, randomGroup, originalFileName, authorName));
            }
        } finally {
            cursor.close();
            // The cursor is closed before the statement is released, and both happen even if
            // mapping a row throws.
            statement1.release();
        }
        return arrayList;
    }

    /**
     * Stores a wallpaper and returns its new row id.
     */
    public final long insert(Wallpaper wallpaper) {
        RoomDatabase database = (RoomDatabase) this.transportName;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long id = ((WallpaperEntityAdapter) this.code).insertAndReturnId(wallpaper);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Drops every cached wallpaper row of a profile (statement DELETE by idProfile).
     */
    public final void deleteByProfile(long profileId) {
        SharedSQLiteStatement shared = (SharedSQLiteStatement) this.autoMetadata;
        RoomDatabase database = (RoomDatabase) this.transportName;
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = shared.acquire();
        statement.bindLong(1, profileId);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            shared.release(statement);
        }
    }

    /**
     * The cached wallpapers of one profile, oldest first.
     */
    public final ArrayList getCachedWallpapers(long profileId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM wallpaper_table WHERE idProfile=? ORDER BY syncDate", 1);
        statement.bindLong(1, profileId);
        ((RoomDatabase) this.transportName).assertNotSuspendingTransaction();
        return new DefaultCallbacks(this, statement, 0).query();
    }

    /**
     * Rejects null at once instead of leaving it for build() to report.
     */
    public final void setEncodedPayload(EncodedPayload payload) {
        if (payload != null) {
            this.encodedPayload = payload;
            return;
        }
        throw new NullPointerException("Null encodedPayload");
    }

    /**
     * Event-building form: every field starts null, so build() throws until all required fields
     * are set.
     */
    public WallpaperDao() {
    }
}
