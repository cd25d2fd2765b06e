package app.cloud;

import app.folder.FolderItem;
import app.settings.WallpaperFiles;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs Dropbox folder queries through DropboxSession. Action 0 counts image files and any other
 * action lists subfolders, and callback is invoked once with the result.
 */
public final class DriveItemQueryTask implements Runnable {
    public final String accountId;
    public final int action;
    public final DropboxSession owner;
    public final String folderId;

    public final d9.c_2 successCallback;

    public DriveItemQueryTask(DropboxSession owner, String accountId, d9.c_2 successCallback, String folderId, int action) {
        this.action = action;
        this.owner = owner;
        this.accountId = accountId;
        this.successCallback = successCallback;
        this.folderId = folderId;
    }

    @Override
    public final void run() {
        DropboxSession dropboxSession = this.owner;
        String account = this.accountId;
        d9.c_2 callback = this.successCallback;
        String folder = this.folderId;
        switch (this.action) {
            case 0:
                int imageCount = 0;
                // A null client gives 0, the same value as an empty folder.
                z2.b_2 createClient = DropboxSession.createClient(account);
                if (createClient != null) {
                    // A null folder becomes "", the root path in the Dropbox API.
                    for (e3.q0_2 entry : (List<e3.q0_2>) ((a3.a_2) createClient.h).b(folder != null ? folder : "").a) {
                        // Only file entries whose name passes isImageFile are counted. Folders and
                        // other entry kinds are skipped.
                        if ((entry instanceof e3.j_2) && WallpaperFiles.isImageFile(((e3.j_2) entry).a)) {
                            imageCount++;
                        }
                    }
                }
                callback.invoke(imageCount);
                return;
            default:
                ArrayList arrayList = new ArrayList();
                z2.b_2 createClient2 = DropboxSession.createClient(account);
                // A null client gives an empty list. Only folder entries are added, using the same
                // type 16 as the Google Drive listing.
                if (createClient2 != null) {
                    for (e3.q0_2 entry : (List<e3.q0_2>) ((a3.a_2) createClient2.h).b(folder != null ? folder : "").a) {
                        if (entry instanceof e3.n_2) {
                            e3.n_2 folderEntry = (e3.n_2) entry;
                            String id = folderEntry.f;
                            String name = folderEntry.a;
                            arrayList.add(new FolderItem(16, id, name, null));
                        }
                    }
                }
                callback.invoke(arrayList);
                return;
        }
    }
}
