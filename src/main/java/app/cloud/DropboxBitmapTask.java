/*
 * Coroutine body behind DropboxSession.download. It builds a Dropbox client from the stored
 * credential, asks for a temporary link to the file, fetches that link as a bitmap and stores it
 * through WallpaperFiles. Nothing suspends, so the whole chain blocks the thread that runs it.
 */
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
 * Downloads a Dropbox file as a bitmap and saves it under fileName. The result is whatever
 * saveBitmapToSync returns, or null on any failure.
 */
public final class DropboxBitmapTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DropboxSession session;
    public final String token;
    public final String id;
    public final String fileName;

    public DropboxBitmapTask(final DropboxSession dropboxSession, final String token, final String id, final String fileName, final Continuation continuation) {
        super(2, continuation);
        this.session = dropboxSession;
        this.token = token;
        this.id = id;
        this.fileName = fileName;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new DropboxBitmapTask(this.session, this.token, this.id, this.fileName, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Unlike DelayTask.invoke, this returns the body's result, so a caller driving the lambda
        // gets the saved value or null.
        return ((DropboxBitmapTask)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final DropboxSession session = this.session;
        // This check is outside the try, so a failed incoming result is thrown rather than turned
        // into null.
        ResultKt.throwOnFailure(o);
        try {
            // token is parsed as a stored credential. A null token gives no client, and the task
            // returns null.
            final DbxClientV2 client = DropboxSession.createClient(this.token);
            if (client != null) {
                final String id = this.id;
                final String fileName = this.fileName;
                // id goes unchanged to getTemporaryLink, and the link is fetched with a null token
                // argument. An API error here is caught below and yields null.
                final Bitmap fetchBitmap = WallpaperFiles.fetchBitmap(client.files().getTemporaryLink(id).getLink(), null);
                return (fetchBitmap != null) ? WallpaperFiles.saveBitmapToSync(session.context, fetchBitmap, fileName) : null;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return null;
    }
}
