/*
 * Trims the wallpaper table and its files in one pass. It gathers up to ten of the oldest rows
 * from each of two queries on the repository's WallpaperDao, deletes those rows by id in one
 * transaction, then deletes each row's file by its Uri. Last, it lists the sync folder, asks the
 * table which of those file names still have a row, and deletes every listed file that matched
 * none. The delete asserts that it is off the main thread, so run() belongs on a worker thread.
 */
package app.wallpaper2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import data.ProfileRepository;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import app.settings.WallpaperFiles;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// Removes the oldest wallpapers of other profiles with their files,
// then deletes files in the sync folder that no row refers to.
public final class WallpaperCleanup implements Runnable {
    /**
     * Its dao field is cast to WallpaperDao, so it must hold an instance built with a
     * RoomDatabase.
     */
    public final ProfileRepository owner;
    /**
     * Each id is excluded only from its own query. The first query can return rows of the second
     * profile and the reverse, and a row of neither profile can come back from both queries.
     */
    public final long firstProfileId;
    public final long secondProfileId;
    public final Context context;

    public WallpaperCleanup(ProfileRepository owner, long firstProfileId, long secondProfileId, Context context) {
        this.owner = owner;
        this.firstProfileId = firstProfileId;
        this.secondProfileId = secondProfileId;
        this.context = context;
    }

    @Override
    public final void run() {
        ProfileRepository owner = this.owner;
        Context context = this.context;
        // getOldWallpapers returns at most ten rows, so the combined list has at most twenty
        // entries and may hold one row twice.
        ArrayList wallpapers = (ArrayList) CollectionsKt.toMutableList(((WallpaperDao) owner.dao)
                .getOldWallpapers(firstProfileId));
        wallpapers.addAll(((WallpaperDao) owner.dao)
                .getOldWallpapers(secondProfileId));
        WallpaperDao wallpaperDao = (WallpaperDao) owner.dao;
        ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(wallpapers, 10));
        for (Wallpaper wallpaper : (ArrayList<Wallpaper>) wallpapers) {
            ids.add(Long.valueOf(wallpaper.id));
        }
        SupportSQLiteStatement statement;
        ((RoomDatabase) wallpaperDao.transportName).assertNotSuspendingTransaction();
        StringBuilder builder = new StringBuilder();
        builder.append("DELETE FROM wallpaper_table WHERE _id IN (");
        StringUtil.appendPlaceholders(builder, ids.size());
        // Example: three ids give DELETE FROM wallpaper_table WHERE _id IN (?,?,?). A repeated id
        // still matches its row only once.
        String sql = builder.append(")").toString();
        RoomDatabase database = (RoomDatabase) wallpaperDao.transportName;
        // Room's check throws IllegalStateException on the main thread unless the database was
        // built to allow main-thread queries.
        database.assertNotMainThread();
        database.assertNotSuspendingTransaction();
        statement = database.getOpenHelper().getWritableDatabase().compileStatement(sql);
        // SQLite bind positions start at 1. nameIndex is only used by the file-name query further
        // down.
        int nameIndex = 1;
        int bindIndex = 1;
        for (Long id : (ArrayList<Long>) ids) {
            if (id == null) {
                statement.bindNull(bindIndex);
            } else {
                statement.bindLong(bindIndex, id);
            }
            bindIndex++;
        }
        ((RoomDatabase) wallpaperDao.transportName).beginTransaction();
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back. The exception then leaves run() before any file is touched.
        try {
            statement.executeUpdateDelete();
            ((RoomDatabase) wallpaperDao.transportName).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) wallpaperDao.transportName).endTransaction();
        }
        // Files are removed only after the row delete has committed. Rows without a Uri are
        // skipped.
        for (Wallpaper wallpaper : (ArrayList<Wallpaper>) wallpapers) {
            Uri uri = wallpaper.uri;
            if (uri != null) {
                WallpaperFiles.deleteFile(uri);
            }
        }
        File syncDir = WallpaperFiles.getSyncDir(context);
        // File.list() returns null when the path is not a directory or cannot be read, and that
        // skips the whole folder scan.
        String[] list = syncDir.list();
        List fileNames = list != null ? ArraysKt.asList(list) : null;
        if (syncDir.exists() && fileNames != null) {
            WallpaperDao dao = (WallpaperDao) owner.dao;
            StringBuilder builder2 = new StringBuilder();
            builder2.append("SELECT fileName FROM wallpaper_table WHERE fileName IN (");
            int size = fileNames.size();
            StringUtil.appendPlaceholders(builder2, size);
            // The second argument is the number of bind arguments, one per listed file name, which
            // matches the placeholders appended above.
            RoomSQLiteQuery statement2 = RoomSQLiteQuery.acquire(
                    builder2.append(")").toString(), size);
            for (Object str : (List<String>) fileNames) {
                if (str == null) {
                    statement2.bindNull(nameIndex);
                } else {
                    statement2.bindString(nameIndex, (String) str);
                }
                nameIndex++;
            }

            ((RoomDatabase) dao.transportName).assertNotSuspendingTransaction();
            final Cursor cursor = DBUtil.query((RoomDatabase) dao.transportName, statement2, false, null);
            ArrayList result;
            try {
                result = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    // The result holds only the names that exist both in the folder and in the
                    // table.
                    String other = cursor.isNull(0) ? null : cursor.getString(0);
                    result.add(other);
                }
            } finally {
                cursor.close();
                // release() returns the query object to Room's pool, so statement2 must not be
                // used after this.
                statement2.release();
            }

            for (String fileName : (List<String>) fileNames) {
                // Example: a folder with a.jpg and b.jpg and a table row for a.jpg gives result
                // [a.jpg], so only b.jpg is deleted. The boolean returned by delete() is ignored.
                if (!result.contains(fileName)) {
                    new File(syncDir, fileName).delete();
                }
            }
        }
    }
}
