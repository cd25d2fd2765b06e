/*
 * Runs one Dropbox folder query on whatever thread executes it. run calls query, which builds a
 * client from the token with DropboxSession.createClient, lists folderId once, and passes callback
 * either a boxed Integer count or an ArrayList of FolderItem. Checked Dropbox failures leave run
 * unchanged.
 */
package app.cloud;

import app.model.FolderItem;
import app.settings.WallpaperFiles;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.Metadata;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;

/**
 * Runs Dropbox folder queries through DropboxSession. Action 0 counts image files and any other
 * action lists subfolders, and callback is invoked once with the result.
 */
public final class DropboxQueryTask implements Runnable {
    /**
     * The access token handed to DropboxSession.createClient on each query.
     */
    public final String token;
    public final int action;
    public final DropboxSession owner;
    public final String folderId;

    public final Function1 successCallback;

    public DropboxQueryTask(DropboxSession owner, String token, Function1 successCallback, String folderId, int action) {
        this.action = action;
        this.owner = owner;
        this.token = token;
        this.successCallback = successCallback;
        this.folderId = folderId;
    }

    @Override
    public final void run() {
        try {
            query();
        }
        catch (DbxException ex) {
            // The listing's checked DbxException passes through unwrapped, so a failed listing
            // ends the run without calling back.
            throw sneakyThrow(ex);
        }
    }

    private void query() throws DbxException {
        DropboxSession dropboxSession = this.owner;
        String token = this.token;
        Function1 callback = this.successCallback;
        String folder = this.folderId;
        switch (this.action) {
            case 0:
                int imageCount = 0;
                // A null client gives 0, the same value as an empty folder.
                DbxClientV2 createClient = DropboxSession.createClient(token);
                // With a client, exactly one listFolder call is made, and only the entries of that
                // one result are read.
                if (createClient != null) {
                    // A null folder becomes "", the root path in the Dropbox API.
                    for (Metadata entry : createClient.files().listFolder(folder != null ? folder : "").getEntries()) {
                        // Only file entries whose name passes isImageFile are counted. Folders and
                        // other entry kinds are skipped.
                        if ((entry instanceof FileMetadata) && WallpaperFiles.isImageFile(entry.getName())) {
                            imageCount++;
                        }
                    }
                }
                // Every path that reaches this line gives callback a boxed Integer, and with a
                // null client that value is 0.
                callback.invoke(imageCount);
                return;
            default:
                // A raw ArrayList, filled in listing order and passed to the callback as it is.
                ArrayList arrayList = new ArrayList();
                DbxClientV2 createClient2 = DropboxSession.createClient(token);
                // A null client gives an empty list. Only folder entries are added, using the same
                // type 16 as the Google Drive listing.
                if (createClient2 != null) {
                    for (Metadata entry : createClient2.files().listFolder(folder != null ? folder : "").getEntries()) {
                        // Files, deleted entries and any other Metadata subtype are skipped.
                        if (entry instanceof FolderMetadata) {
                            FolderMetadata folderEntry = (FolderMetadata) entry;
                            String id = folderEntry.getId();
                            String name = folderEntry.getName();
                            // getId gives the entry's Dropbox id rather than its path, so that id
                            // is what later loads of this row receive. path stays null, as for the
                            // other cloud folders.
                            arrayList.add(new FolderItem(16, id, name, null));
                        }
                    }
                }
                callback.invoke(arrayList);
                return;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object is thrown
        // unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
