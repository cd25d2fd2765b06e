package app.cloud;

import android.graphics.Bitmap;

import app.settings.WallpaperFiles;

import com.dropbox.core.v2.DbxClientV2;

/**
 * Downloads a Dropbox file as a bitmap and saves it under fileName. The result is whatever
 * saveBitmapToSync returns, or null on any failure.
 */
public final class DropboxBitmapTask extends z8.i_2 implements d9.e_2 {
    public final DropboxSession session;
    public final String token;
    public final String id;
    public final String fileName;

    public DropboxBitmapTask(final DropboxSession dropboxSession, final String token, final String id, final String fileName, final x8.e_2 continuation) {
        super(2, continuation);
        this.session = dropboxSession;
        this.token = token;
        this.id = id;
        this.fileName = fileName;
    }

    @Override
    public final x8.e_2 create(final Object o, final x8.e_2 continuation) {
        return new DropboxBitmapTask(this.session, this.token, this.id, this.fileName, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((DropboxBitmapTask)this.create((m9.c0)o, (x8.e_2)o2)).invokeSuspend(u8.i_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final DropboxSession session = this.session;
        s8.v.T(o);
        try {
            // token is parsed as a stored credential. A null token gives no client, and the task
            // returns null.
            final DbxClientV2 client = DropboxSession.createClient(this.token);
            if (client != null) {
                final String id = this.id;
                final String fileName = this.fileName;
                final Bitmap fetchBitmap = WallpaperFiles.fetchBitmap(client.files().getTemporaryLink(id).getLink(), null);
                // A failed download returns null and saves nothing.
                return (fetchBitmap != null) ? WallpaperFiles.saveBitmapToSync(session.context, fetchBitmap, fileName) : null;
            }
        }
        catch (Exception ex) {
            // Errors from the client, the download or the save are logged and become null instead
            // of propagating.
            ex.printStackTrace();
            return null;
        }
        return null;
    }
}
