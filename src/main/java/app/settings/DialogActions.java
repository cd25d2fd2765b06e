/*
 * Serves as one dialog button listener whose action is chosen by type, so target must be of the
 * matching kind: the timetable settings for 0, an activity for 1, and a no-argument function for
 * any other value.
 */
package app.settings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.cloud.ChangeEventType;

import kotlin.collections.CollectionsKt;

import app.events.ChangePreferenceEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import it.galremex.changercloud.R;


public final class DialogActions implements DialogInterface.OnClickListener {
	public final int type;
	public final Object target;

	public DialogActions(int type, Object target) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		switch (this.type) {
			case 0:
				TimetableSettings timetableSettings = (TimetableSettings) this.target;
				Intrinsics.checkNotNullParameter(timetableSettings, "this$0");
				// Joins the list with commas and no truncation, so ["a", "b"] is saved as "a,b";
				// the engine is told only after the value is written, so it can read the new
				// value.
				String timetablesString = CollectionsKt.joinToString(timetableSettings.timetables, ",", "", "", -1, "...", null);
				timetableSettings.prefs.setStringPref("setting_timetables", timetablesString);
				timetableSettings.eventService.notifyWallpaperEngine(new ChangePreferenceEvent(ChangeEventType.CHANGE_PREFERENCE));
				return;
			case 1:
				Activity activity = (Activity) this.target;
				Intrinsics.checkNotNullParameter(activity, "$activity");
				Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
				try {
					// Opens a fixed link with a view intent; if no app can handle it, a short
					// toast is shown instead of crashing.
					activity.startActivity(new Intent("android.intent.action.VIEW",
								Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms&hl=it&gl=US")));
				} catch (ActivityNotFoundException e) {
					Toast.makeText(activity, R.string.error_cant_open_the_play_store, Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
				return;
			default:
				Function0 callback = (Function0) this.target;
				Intrinsics.checkNotNullParameter(callback, "$callback");
				// Type 2, used by DialogUtils.showConfirmDialog, lands here.
				callback.invoke();
				return;
		}
	}
}
