package app.ui.list;

import android.widget.Toast;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.wallpaper2.ProfileDao;
import app.wallpaper2.ProfileEntity;

import data.ProfileRepository;

import it.galremex.changercloud.R;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs work for three cases picked by kind. The meaning of item, id and callback changes with
 * kind.
 */
public final class DatabaseRunnable implements Runnable {
    public final int kind;
    public final Object item;
    public final long id;
    public final Object callback;

    public DatabaseRunnable(Object obj, long j, Object obj2, int i) {
        this.kind = i;
        this.item = obj;
        this.id = j;
        this.callback = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            // Runs after a duplicate is stored. It gives the copy its new row id, appends it, and
            // reports the single insert at the last index: with 5 profiles, the copy is at index
            // 5. It touches the adapter and shows a toast, so it must run on the main thread.
            case 0:
                ProfileEntity profile = (ProfileEntity) item;
                WallpaperDao wallpaperDao = (WallpaperDao) callback;
                Intrinsics.checkNotNullParameter(profile, "$duplicateProfile");
                Intrinsics.checkNotNullParameter(wallpaperDao, "this$0");
                profile.id = id;
                ArrayList arrayList = wallpaperDao.profiles;
                arrayList.add(profile);
                int size = arrayList.size() - 1;
                wallpaperDao.notifyItemInserted(size);
                Toast.makeText(wallpaperDao.activity, R.string.profile_duplicate_done, 0).show();
                return;
            case 1:
                ProfileRepository cacheOwner = (ProfileRepository) item;
                Function0 function0 = (Function0) callback;
                Intrinsics.checkNotNullParameter(cacheOwner, "this$0");
                ProfileDao entryDao = (ProfileDao) cacheOwner.dao;
                RoomDatabase database = (RoomDatabase) entryDao.databaseOrActionButtonTintIds;
                // Throws if called inside a suspending transaction. Room's beginTransaction also
                // rejects the main thread by default, so this must run on a worker.
                database.assertNotSuspendingTransaction();
                SharedSQLiteStatement sharedStatement = (SharedSQLiteStatement) entryDao.deleteStatementOrTabTintIds;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                // Binds the id to the statement's single placeholder.
                statement.bindLong(1, id);
                // The nested finally blocks always end the transaction and always return the
                // statement to the shared pool. If the delete throws, the callback is not run.
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    sharedStatement.release(statement);
                }
                // The callback is optional here and runs only after the commit. Kind 2 requires
                // one.
                if (function0 != null) {
                    function0.invoke();
                }
                return;
            default:
                ProfileRepository cacheOwner2 = (ProfileRepository) item;
                Function0 function02 = (Function0) callback;
                Intrinsics.checkNotNullParameter(cacheOwner2, "this$0");
                // A null callback throws here, before anything is deleted.
                Intrinsics.checkNotNullParameter(function02, "$callback");
                app.wallpaper2.WallpaperDao recordDao = (app.wallpaper2.WallpaperDao) cacheOwner2.dao;
                RoomDatabase database2 = (RoomDatabase) recordDao.transportName;
                database2.assertNotSuspendingTransaction();
                SharedSQLiteStatement sharedStatement2 = (SharedSQLiteStatement) recordDao.autoMetadata;
                SupportSQLiteStatement statement2 = sharedStatement2.acquire();
                statement2.bindLong(1, id);
                try {
                    database2.beginTransaction();
                    try {
                        statement2.executeUpdateDelete();
                        database2.setTransactionSuccessful();
                    } finally {
                        database2.endTransaction();
                    }
                } finally {
                    sharedStatement2.release(statement2);
                }
                function02.invoke();
                return;
        }
    }
}
