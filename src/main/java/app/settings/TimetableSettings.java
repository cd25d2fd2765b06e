/*
 * Holds the timetable list and the two PrefsHelper instances that DialogActions uses to save it as
 * a comma-joined preference and notify the wallpaper engine.
 */
package app.settings;

import android.content.Context;

import app.prefs.PrefsHelper;
import app.ui.list.SettingsAdapter;

import java.util.ArrayList;

public final class TimetableSettings {
	public final Context context;
	public final PrefsHelper eventService;
	public final PrefsHelper prefs;
	public ArrayList<String> timetables;
	public SettingsAdapter timetableStore;

	public TimetableSettings(Context context) {
		this.context = context;
		this.eventService = new PrefsHelper(context, 14);
		this.prefs = new PrefsHelper(context, 15);
		this.timetables = new ArrayList<>();
	}

}
