package app.cloud;

import android.graphics.Bitmap;

import app.settings.WallpaperFiles;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Downloads a OneDrive item's content as a bitmap and saves it under cacheKey. Returns null on any
 * failure.
 */
public final class OneDriveBitmapTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OneDriveClient client;
    public final String itemId;
    public final String fileName;
    public final String cacheKey;

    public OneDriveBitmapTask(final OneDriveClient client, final String itemId, final String fileName, final String cacheKey, final Continuation continuation) {
        super(2, continuation);
        this.client = client;
        this.itemId = itemId;
        this.fileName = fileName;
        this.cacheKey = cacheKey;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new OneDriveBitmapTask(this.client, this.itemId, this.fileName, this.cacheKey, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((OneDriveBitmapTask)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final OneDriveClient client = this.client;
        ResultKt.throwOnFailure(o);
        try {
            // itemId is used only to get a token. Without a token, nothing is downloaded and the
            // result is null.
            final String accessToken = OneDriveClient.acquireAccessToken(client, this.itemId);
            if (accessToken != null) {
                final String fileName = this.fileName;
                final String cacheKey = this.cacheKey;
                // fileName fills the item slot. For example, id ABC gives graphBaseUrl +
                // "me/drive/items/ABC/content".
                final Bitmap fetchBitmap = WallpaperFiles.fetchBitmap(client.graphBaseUrl + "me/drive/items/" + fileName + "/content", accessToken);
                return (fetchBitmap != null) ? WallpaperFiles.saveBitmapToSync(client.context, fetchBitmap, cacheKey) : null;
            }
        }
        catch (Exception ex) {
            // Errors are logged and turned into null instead of propagating.
            ex.printStackTrace();
            return null;
        }
        return null;
    }
}
