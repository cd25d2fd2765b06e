/*
 * Runs one of two Drive queries and reports the result through a single callback. Action 0 counts
 * the images directly inside a folder and passes an Integer. Any other action lists that folder's
 * subfolders and passes a list of FolderItem. The folder is parentId, or the Drive root when
 * parentId is null. Failures become a zero count or an empty list rather than an error.
 */
package app.cloud;

import android.util.Log;

import app.model.FolderItem;

import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;

public final class DriveImageQueryTask implements Runnable {
    public final String accountName;
    public final int action;
    public final GoogleDriveClient helper;
    public final String parentId;

    public final Function1 successCallback;

    public DriveImageQueryTask(GoogleDriveClient helper, String accountName, Function1 successCallback, String parentId, int action) {
        this.action = action;
        this.helper = helper;
        this.accountName = accountName;
        this.successCallback = successCallback;
        this.parentId = parentId;
    }

    @Override
    public final void run() {
        int count;
        GoogleDriveClient client = this.helper;
        String account = this.accountName;
        Function1 callback = this.successCallback;
        String parent = this.parentId;
        switch (this.action) {
            case 0:
                try {
                    Drive driveService = client.getDriveService(account);
                    if (driveService != null) {
                        // Only the first page of at most 1000 results is fetched, since
                        // nextPageToken is never followed, so the count tops out at 1000. Trashed
                        // files and non-images are excluded by the query.
                        FileList fileList = driveService.files().list().setPageSize(Integer.valueOf(1000)).setQ("mimeType contains 'image/' and '" + (parent == null ? "root" : parent) + "' in parents and trashed = false").setOrderBy("name").setFields("nextPageToken, files(id)").execute();
                        Log.i("DRIVE RESULT", fileList.toString());
                        count = fileList.getFiles().size();
                    } else {
                        count = 0;
                    }
                } catch (Exception unused) {
                    // A missing service or any failure reports 0, which looks the same as an empty
                    // folder.
                    count = 0;
                }
                callback.invoke(Integer.valueOf(count));
                return;
            default:
                ArrayList arrayList = new ArrayList();
                try {
                    Drive driveService2 = client.getDriveService(account);
                    if (driveService2 != null) {
                        // The root is looked up with a separate request even when parentId is
                        // given. A failure here therefore empties the result for any folder.
                        String id = driveService2.files().get("root").execute().getId();
                        if (parent != null) {
                            id = parent;
                        }
                        FileList fileList2 = driveService2.files().list().setPageSize(Integer.valueOf(1000)).setQ("mimeType = 'application/vnd.google-apps.folder' and '" + id + "' in parents and trashed = false").setSpaces("drive").setOrderBy("name").setFields("nextPageToken, files(id, name, folderColorRgb, parents)").execute();
                        // When parentId is null, the log shows root rather than the resolved id.
                        Log.i("DRIVE Query", account + " - mimeType = 'application/vnd.google-apps.folder' and '" + (parent == null ? "root" : parent) + "' in parents and trashed = false");
                        Log.i("DRIVE RESULT", fileList2.toString());
                        for (File file : fileList2.getFiles()) {
                            String folderId = file.getId();
                            String folderName = file.getName();
                            file.getParents();
                            file.getFolderColorRgb();
                            // Each folder becomes a FolderItem built from 16, its id, its name and
                            // null, in the name order the query asked for.
                            arrayList.add(new FolderItem(16, folderId, folderName, null));
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                callback.invoke(arrayList);
                return;
        }
    }
}
