/*
 * Downloads one Drive file into the app's sync directory and yields its Uri. It yields null if
 * there is no Drive service or if any step throws. The coroutine wrapper only copies its four
 * fields through create and invoke, and invokeSuspend does all the blocking work without
 * suspending. The file name is checked to stay inside the sync directory before anything is
 * written.
 */
package app.cloud;

import android.net.Uri;

import app.settings.WallpaperFiles;

import com.google.api.services.drive.Drive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class DownloadFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GoogleDriveClient helper;
    public final String accountName;
    public final String fileId;
    public final String fileName;

    public DownloadFileCoroutine(GoogleDriveClient helper, String accountName, String fileName, String fileId, Continuation continuation) {
        super(2, continuation);
        this.helper = helper;
        this.accountName = accountName;
        this.fileName = fileName;
        this.fileId = fileId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored, and the copy keeps the same client, account, name and id.
        return new DownloadFileCoroutine(this.helper, this.accountName, this.fileName, this.fileId, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((DownloadFileCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        GoogleDriveClient client = this.helper;
        Drive driveService;
        ResultKt.throwOnFailure(obj);
        Uri uri = null;
        try {
            driveService = client.getDriveService(this.accountName);
            if (driveService != null) {
                String name = this.fileName;
                String id = this.fileId;
                File syncDir = WallpaperFiles.getSyncDir(client.context);
                File file = new File(syncDir, name);
                // A name such as ../x would resolve outside the sync directory. This check throws,
                // and the catch below turns that into a null result.
                if (!isInsideDir(syncDir, file)) {
                    throw new IOException("Invalid file name: " + name);
                }
                // Any older file with that name is removed first. The Uri is set only after the
                // download has finished writing.
                if (file.exists()) {
                    file.delete();
                }
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    driveService.files().get(id).executeMediaAndDownloadTo(fileOutputStream);
                }
                uri = Uri.fromFile(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri;
    }

    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        // The separator is appended so that a sibling sharing the prefix doesn't pass. With base
        // /data/sync, /data/syncold/a fails while /data/sync/a passes.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.startsWith(prefix);
    }
}
