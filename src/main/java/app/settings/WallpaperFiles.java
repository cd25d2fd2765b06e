package app.settings;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import app.prefs.PrefsHelper;

import kotlin.collections.IntIterator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public abstract class WallpaperFiles {

	/**
	 * Entries are lower case only. isImageFile compares the extension exactly.
	 */
	public static final List allowedExtensions =
			CollectionsKt.listOf(new String[] { "jpg", "png", "jpeg" });

	/**
	 * Overwrites target. Checked I/O errors are rethrown without being declared.
	 */
	public static void copyFile(File source, File target) {
		try (FileInputStream fis = new FileInputStream(source);
			 FileOutputStream fos = new FileOutputStream(target)) {
			byte[] buffer = new byte[1024];

			int length;
			// read returns -1 at the end. The last chunk may be shorter than 1024 bytes, so only
			// length bytes are written.
			while ((length = fis.read(buffer)) != -1) {
				fos.write(buffer, 0, length);
			}

			fos.flush();
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public static void setWallpaper(Context context, Uri imageUri, boolean w) {
		Intrinsics.checkNotNullParameter(context, "context");

		// A URI without a path becomes the literal path "null", which then fails to open.
		File sourceFile = new File(String.valueOf(imageUri.getPath()));
		File targetFile = getSessionFile(context, w);
		copyFile(sourceFile, targetFile);

		// Written only after the copy returns, since copyFile throws on failure.
		new PrefsHelper(context, 15)
					.putLong("last_time_set", new Date().getTime());
	}

	/**
	 * A missing file is ignored. A failed delete is only logged.
	 */
	public static void deleteFile(Uri uri) {
		File file = new File(String.valueOf(uri.getPath()));
		if (file.exists()) {
			if (file.delete()) {
				Log.i("DELETE", "file Deleted :" + uri.getPath());
			} else {
				Log.i("DELETE", "file NOT Deleted :" + uri.getPath());
			}
		}
	}

	public static Bitmap fetchBitmap(String url_, String token) {
		Bitmap result = null;
		// Null and the literal string "null" both skip the request and return null.
		if (url_ != null && !Intrinsics.areEqual(url_, "null")) {
			try {

				URL url = new URL(url_);
				URLConnection connection = url.openConnection();
				// Limits connecting to 2000 ms. No timeout is set for reading the body.
				connection.setConnectTimeout(2000);

				if (token != null) {
					connection.setRequestProperty("Authorization", "Bearer ".concat(token));
				}

				// Makes the request go out and the response headers arrive before the body stream
				// is opened.
				connection.getHeaderFields();

				InputStream inputStream = connection.getInputStream();
				try {
					result = BitmapFactory.decodeStream(inputStream);
				} catch (OutOfMemoryError err) {
					err.printStackTrace();
				}

				// Retry with a lighter pixel format
				if (result == null) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					// RGB_565 takes 2 bytes per pixel instead of 4. A 1080x1920 image then needs
					// about 4.1 MB instead of 8.3 MB.
					options.inPreferredConfig = Bitmap.Config.RGB_565;
					// The first decode has read the stream, so the image is asked for again.
					inputStream.close();
					connection = url.openConnection();
					connection.setConnectTimeout(2000);
					if (token != null) {
						connection.setRequestProperty("Authorization", "Bearer ".concat(token));
					}
					inputStream = connection.getInputStream();
					result = BitmapFactory.decodeStream(inputStream, null, options);
				}
				inputStream.close();

			} catch (Exception e) {
				// On any failure the method returns whatever result holds, usually null.
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * w true gives current_wallpaper.jpg and false gives current_wallpaper_lockscreen.jpg. Both
	 * are in the private "session" directory.
	 */
	public static File getSessionFile(Context context, boolean w) {
		Intrinsics.checkNotNullParameter(context, "context");

		File dir = new ContextWrapper(context).getDir("session", Context.MODE_PRIVATE);

		if (!dir.exists()) {
			dir.mkdirs();
		}

		String fileName = "current_wallpaper" + (w ? "" : "_lockscreen") + ".jpg";

		File currentImageFile = new File(dir, fileName);
		return currentImageFile;
	}

	/**
	 * "/" and ":" become "-" so the timestamp cannot add path separators. A null ts appears as
	 * "null". Example: "a/b:c" gives "sync_a-b-c_", then 8 random characters, then ".jpg".
	 */
	public static String fileName(String ts) {
		if (ts != null) {
			String oldChar = "/";
			String newChar = "-";
			ts = StringsKt.replace(StringsKt.replace(ts, oldChar, newChar, false), ":", newChar, false);
		}

		ArrayList chars = DialogUtils.alphanumericChars;

		int stringLength = 8;

		// Random indexes into the alphanumeric characters
		IntProgression range = new IntRange(1, stringLength);
		ArrayList indexes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
		Iterator iterator = range.iterator();
		ArrayList alphabet;
		while (true) {
			boolean hasNext = iterator.hasNext();
			alphabet = DialogUtils.alphanumericChars;
			if (!hasNext) {
				break;
			}
			((IntIterator) iterator).nextInt();
			// With 62 characters, nextInt gives an index from 0 to 61. Eight draws allow 62^8,
			// about 2.2e14, different names.
			indexes.add(Integer.valueOf(new SecureRandom().nextInt(alphabet.size())));
		}

		ArrayList randomKey = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indexes, 10));
		for (Number randomIndex : (ArrayList<Number>) indexes) {
			randomKey.add(Character.valueOf(((Character) alphabet.get(randomIndex.intValue())).charValue()));
		}

		return "sync_" + ts + "_" + CollectionsKt.joinToString(randomKey, "", "", "", -1, "...", null) + ".jpg";
	}

	public static File getSyncDir(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");

		File dir = new ContextWrapper(context).getDir("sync", Context.MODE_PRIVATE);

		if (!dir.exists()) {
			dir.mkdirs();
		}

		return dir;
	}

	public static boolean isImageFile(String url_) {
		boolean isImage = false;

		if (url_ != null) {
			String file_extension = StringsKt.substringAfterLast(url_, '.', "");

			isImage = allowedExtensions.contains(file_extension);
		}

		return isImage;
	}

	public static Uri saveBitmapToSync(Context context, Bitmap bmp, String fileName) throws FileNotFoundException {
		try {
			Intrinsics.checkNotNullParameter(context, "context");
			Intrinsics.checkNotNullParameter(fileName, "fileName");

			// Saving under the same name replaces the earlier file, which is deleted first.
			File displayImage = new File(WallpaperFiles.getSyncDir(context), fileName);

			if (displayImage.exists()) {
				displayImage.delete();
			}

			FileOutputStream out = new FileOutputStream(displayImage);

			// Saved as JPEG at quality 100, so any alpha channel is lost.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();

			Log.i("SAVE IN STORAGE", fileName);

			Uri imageUri = Uri.fromFile(displayImage);
			Intrinsics.checkNotNullExpressionValue(imageUri, "fromFile(file)");

			return imageUri;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// Rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
