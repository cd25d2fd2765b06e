package app.cloud;

import android.graphics.Bitmap;

import app.settings.WallpaperFiles;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import com.dropbox.core.v2.DbxClientV2;

/**
 * Downloads a Dropbox file as a bitmap and saves it under cacheKey. The result is whatever
 * saveBitmapToSync returns, or null on any failure.
 */
public final class DropboxBitmapTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DropboxSession session;
    public final String path;
    public final String fileName;
    public final String cacheKey;

    public DropboxBitmapTask(final DropboxSession dropboxSession, final String s, final String s2, final String s3, final Continuation continuation) {
        super(2, continuation);
        this.session = dropboxSession;
        this.path = s;
        this.fileName = s2;
        this.cacheKey = s3;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new DropboxBitmapTask(this.session, this.path, this.fileName, this.cacheKey, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((DropboxBitmapTask)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final DropboxSession session = this.session;
        ResultKt.throwOnFailure(o);
        try {
            // path is parsed as a stored credential. A null path gives no client, and the task
            // returns null.
            final DbxClientV2 client = DropboxSession.createClient(this.path);
            if (client != null) {
                final String fileName = this.fileName;
                final String cacheKey = this.cacheKey;
                final Bitmap fetchBitmap = WallpaperFiles.fetchBitmap(client.files().getTemporaryLink(fileName).getLink(), null);
                // A failed download returns null and saves nothing.
                return (fetchBitmap != null) ? WallpaperFiles.saveBitmapToSync(session.context, fetchBitmap, cacheKey) : null;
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
