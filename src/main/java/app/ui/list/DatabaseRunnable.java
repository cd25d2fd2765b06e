/*
 * Runs one of three follow-ups chosen by kind, and item, id and callback are cast to different
 * types in each branch. Kind 0 finishes a profile duplication on the adapter side. Kind 1 deletes
 * a profile row by id. Any other kind deletes a row by id through the wallpaper DAO. Both delete
 * branches acquire a shared Room statement, bind the id, run the statement inside a transaction,
 * release the statement and then invoke the callback.
 */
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

public final class DatabaseRunnable implements Runnable {
    public final int kind;
    /**
     * Its runtime type depends on kind: a ProfileEntity for kind 0 and a ProfileRepository
     * otherwise. Likewise, callback is the ProfilesAdapter for kind 0 and a Function0 otherwise.
     */
    public final Object item;
    public final long id;
    public final Object callback;

    public DatabaseRunnable(Object item, long id, Object callback, int kind) {
        this.kind = kind;
        this.item = item;
        this.id = id;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                ProfileEntity profile = (ProfileEntity) item;
                ProfilesAdapter adapter = (ProfilesAdapter) callback;
                Intrinsics.checkNotNullParameter(profile, "$duplicateProfile");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // The duplicate is stored with the id it was given and then appended, so the
                // list's last index is its position. For example, with three profiles already
                // listed, size becomes 4 and row 3 is announced as inserted.
                profile.id = id;
                ArrayList arrayList = adapter.profiles;
                arrayList.add(profile);
                int size = arrayList.size() - 1;
                adapter.notifyItemInserted(size);
                Toast.makeText(adapter.activity, R.string.profile_duplicate_done, 0).show();
                return;
            case 1:
                ProfileRepository repository = (ProfileRepository) item;
                Function0 function0 = (Function0) callback;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                ProfileDao profileDao = (ProfileDao) repository.dao;
                RoomDatabase database = (RoomDatabase) profileDao.databaseOrActionButtonTintIds;
                // Room's guard, which fails if this blocking write is attempted inside a
                // suspending transaction.
                database.assertNotSuspendingTransaction();
                SharedSQLiteStatement sharedStatement = (SharedSQLiteStatement) profileDao.deleteStatementOrTabTintIds;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                // SQLite parameters are numbered from 1, so this binds the id to the first
                // placeholder.
                statement.bindLong(1, id);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Release runs in the outer finally, so the shared statement goes back to Room
                    // even when the delete or the transaction throws.
                    sharedStatement.release(statement);
                }
                // Reached only when the delete did not throw; a null callback is simply skipped
                // here.
                if (function0 != null) {
                    function0.invoke();
                }
                return;
            default:
                ProfileRepository repository2 = (ProfileRepository) item;
                Function0 function02 = (Function0) callback;
                Intrinsics.checkNotNullParameter(repository2, "this$0");
                Intrinsics.checkNotNullParameter(function02, "$callback");
                app.wallpaper2.WallpaperDao wallpaperDao = (app.wallpaper2.WallpaperDao) repository2.dao;
                RoomDatabase database2 = (RoomDatabase) wallpaperDao.transportName;
                database2.assertNotSuspendingTransaction();
                SharedSQLiteStatement sharedStatement2 = (SharedSQLiteStatement) wallpaperDao.autoMetadata;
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
                // Unlike kind 1, this branch has already required a non-null callback, so it is
                // always invoked after a delete that did not throw.
                function02.invoke();
                return;
        }
    }
}
