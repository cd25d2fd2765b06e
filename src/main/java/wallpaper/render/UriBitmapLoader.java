/*
 * Reads an image from a content URI through the ContentResolver, reporting its size or decoding it
 * downsampled and upright according to its EXIF orientation. Each pass opens a fresh stream:
 * decodeSampled reads the URI three times (bounds, EXIF, pixels) and readImageSize reads it twice,
 * so the URI must be readable more than once. An Exception gives null, 0 or a 0x0 size instead of
 * being thrown.
 */
package wallpaper.render;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.InputStream;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import util.Size;

public final class UriBitmapLoader {
    public final Uri uri;
    public final ContentResolver resolver;

    public UriBitmapLoader(ContentResolver contentResolver, Uri uri) {
        // A null uri throws at construction; the resolver is not checked here.
        Intrinsics.checkNotNullParameter(uri, "uri");
        resolver = contentResolver;
        this.uri = uri;
    }

    public final Bitmap decodeSampled(final int maxWidth, final int maxHeight) {
        try {
            InputStream bounds = resolver.openInputStream(uri);
            if (bounds == null) return null;
            int rawW, rawH;
            try {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // Bounds-only pass: no pixels are allocated, and only outWidth and outHeight are
                // filled.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(bounds, null, opts);
                rawW = opts.outWidth;
                rawH = opts.outHeight;
            } catch (Throwable e) {
                // closeFinally closes the stream and the original error is rethrown; the outer
                // catch turns an Exception into null.
                CloseableKt.closeFinally(bounds, e);
                throw e;
            }
            CloseableKt.closeFinally(bounds, null);

            int rotation = readExifRotation();
            // Width and height are swapped for quarter turns so that sampling is measured against
            // the image as it will be shown.
            int boundW = (rotation == 90 || rotation == 270) ? rawH : rawW;
            int boundH = (rotation == 90 || rotation == 270) ? rawW : rawH;

            InputStream input = resolver.openInputStream(uri);
            if (input == null) return null;
            Bitmap raw;
            try {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // A maxWidth of 0 skips sampling and decodes at full size.
                if (maxWidth != 0) {
                    int wf = 1;
                    while (boundW / (wf << 1) > maxWidth) wf <<= 1;
                    int hf = 1;
                    while (boundH / (hf << 1) > maxHeight) hf <<= 1;
                    opts.inSampleSize = Math.max(wf, hf);
                }
                raw = BitmapFactory.decodeStream(input, null, opts);
            } catch (Throwable e) {
                CloseableKt.closeFinally(input, e);
                throw e;
            }
            CloseableKt.closeFinally(input, null);
            if (raw == null) return null;
            // An unrotated image is returned as decoded; otherwise a rotated copy is made.
            if (rotation == 0) return raw;
            Matrix m = new Matrix();
            m.postRotate(rotation);
            Bitmap r = Bitmap.createBitmap(raw, 0, 0, raw.getWidth(), raw.getHeight(), m, true);
            // createBitmap can return the same bitmap, so the source is recycled only when a new
            // one was made.
            if (!Intrinsics.areEqual(r, raw)) raw.recycle();
            return r;
        } catch (Exception ignored) {
            return null;
        }
    }

    public final int readExifRotation() {
        try {
            InputStream source = resolver.openInputStream(uri);
            if (source == null) return 0;
            int deg;
            try {
                int orientation = new ExifInterface(source).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                // Only the three pure rotations map to degrees; any other tag value, mirrored ones
                // included, counts as 0.
                if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
                    deg = 180;
                else if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
                    deg = 90;
                else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
                    deg = 270;
                else
                    deg = 0;
            } catch (Throwable e) {
                CloseableKt.closeFinally(source, e);
                throw e;
            }
            CloseableKt.closeFinally(source, null);
            return deg;
        } catch (Exception ignored) {
            return 0;
        }
    }

    public final Size readImageSize() {
        try {
            InputStream source = resolver.openInputStream(uri);
            if (source == null) return new Size(0, 0);
            int rawW, rawH;
            try {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(source, null, opts);
                rawW = opts.outWidth;
                rawH = opts.outHeight;
            } catch (Throwable e) {
                CloseableKt.closeFinally(source, e);
                throw e;
            }
            CloseableKt.closeFinally(source, null);

            int rotation = readExifRotation();
            boolean swap = rotation == 90 || rotation == 270;
            // Reports the upright size, the same orientation decodeSampled returns before
            // sampling.
            return swap ? new Size(rawH, rawW) : new Size(rawW, rawH);
        } catch (Exception ignored) {
            return new Size(0, 0);
        }
    }

    @Override
    public String toString() {
        String text = uri.toString();
        Intrinsics.checkNotNullExpressionValue(text, "uri.toString()");
        return text;
    }
}
