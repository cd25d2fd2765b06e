/*
 * Collects static helpers for the settings screens: a confirm dialog, exact-alarm and
 * media-permission checks for each platform level, a link opener, and a short list taken from a
 * generated sequence. It also builds the shared character list that WallpaperFiles.fileName draws
 * random file-name characters from.
 */
package app.settings;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.CharRange;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import kotlin.sequences.ConstrainedOnceSequence;
import sequences.DerivedSequence;
import kotlin.sequences.DropTakeSequence;
import sequences.ElementMapper;
import sequences.EmptySequence;
import kotlin.sequences.TakeSequence;

import it.galremex.changercloud.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class DialogUtils {

	// Lower-case letters, upper-case letters and digits
	public static final ArrayList<Character> alphanumericChars;

	static {
		// Builds 62 characters in order: a to z, then A to Z, then 0 to 9.
		CharRange lowercase = new CharRange('a', 'z');
		CharRange uppercase = new CharRange('A', 'Z');
		ArrayList letters;
		if ((Object) lowercase instanceof Collection) {
			letters = (ArrayList) CollectionsKt.plus((Collection) (Object) lowercase, uppercase);
		} else {
			letters = new ArrayList<>();
			CollectionsKt.addAll(letters, lowercase);
			CollectionsKt.addAll(letters, uppercase);
		}
		alphanumericChars = (ArrayList) CollectionsKt.plus(letters, new CharRange('0', '9'));
	}

	public static void showConfirmDialog(Activity context, int message, Function0 callback) {
		Intrinsics.checkNotNullParameter(context, "context");

		String messageStr = context.getString(message);
		Intrinsics.checkNotNullExpressionValue(messageStr, "context.getString(message)");

		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle("Confirm");
		dialog.setMessage(messageStr);
		// Type 2 makes DialogActions run the callback, so the callback runs only on Yes; No just
		// closes the dialog.
		DialogActions positiveListener = new DialogActions(2, callback);
		dialog.setPositiveButton("Yes", positiveListener);
		dialog.setNegativeButton("No", null);
		dialog.show();
	}

	public static List takeUpTo(int count) {
		// Makes a lazy sequence from the range 0 to count, lets it be walked only once, maps each
		// element with ElementMapper, and keeps at most three elements; for count 5 the limit is
		// 3, for count 2 it is 2.
		RangeSupplier numbers = new RangeSupplier(0, count);

		Sequence generated = new DerivedSequence(numbers, new androidx.compose.ui.platform.TaggedFunction(13, numbers));
		Sequence once = !(generated instanceof ConstrainedOnceSequence) ? new ConstrainedOnceSequence(generated) : generated;
		ElementMapper mapper = ElementMapper.INSTANCE;
		DerivedSequence kids = new DerivedSequence(once, mapper, 0);

		int limit = Math.min(3, count);
		// A negative count makes the limit negative and throws here; a count of zero returns an
		// empty list without walking the sequence.
		if (limit < 0) {
			String errorMessage = "Requested element count " + limit + " is less than zero.";
			throw new IllegalArgumentException(errorMessage.toString());
		}

		return SequencesKt.toList(limit == 0 ? EmptySequence.INSTANCE
				: (Object) kids instanceof DropTakeSequence ? ((DropTakeSequence) (Object) kids).take(limit)
				: new TakeSequence(kids, limit));
	}

	public static final boolean canScheduleExactAlarms(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		// The exact-alarm check only exists from API 31, so older devices, and devices that return
		// no alarm service, are treated as allowed.
		if (Build.VERSION.SDK_INT < 31) return true;
		AlarmManager alarmManager = (AlarmManager) ContextCompat.getSystemService(context, AlarmManager.class);
		return alarmManager == null || alarmManager.canScheduleExactAlarms();
	}

	public static final boolean hasMediaPermission(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		// From API 33 the image-reading permission replaces external-storage reading, so the check
		// follows the running level; 0 is the granted value.
		return Build.VERSION.SDK_INT >= 33
					? ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_IMAGES") == 0
					: ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == 0;
	}

	public static final void openUrl(AppCompatActivity activity, String url) {
		try {
			activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, R.string.error_cant_open_url, Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	public static final void requestMediaPermission(Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		if (Build.VERSION.SDK_INT >= 33) {
			// The result arrives in the activity's permission callback with request code 34777, so
			// that callback must look for the same code.
			activity.requestPermissions(new String[] { "android.permission.READ_MEDIA_IMAGES", }, 34777);
		} else {
			activity.requestPermissions(new String[] { "android.permission.READ_EXTERNAL_STORAGE", }, 34777);
		}
	}
}
