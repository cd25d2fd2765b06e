package app.about;

import android.util.Log;
import android.view.View;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import it.galremex.changercloud.R;
import it.galremex.changercloud.activity.AboutActivity;

import app.model.FolderItem;
import app.ui.list.FolderAdapter;
import app.ui.list.SettingsAdapter;
import app.util.SortComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import app.settings.DialogUtils;
import app.settings.FolderPicker;
import app.settings.TimetableSettings;

import kotlin.jvm.internal.Intrinsics;

/**
 * action decides how payload and target are cast. 0 is a URL and an AboutActivity, 1 is a
 * FolderAdapter and a FolderItem, 2 is a SettingsAdapter and a String, and anything else is a
 * TimePicker and a TimetableSettings. A mismatched pair throws ClassCastException on click.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object payload;
    public final Object target;

    /**
     * Shortcut for action 2. The string becomes the payload and the adapter the target, the
     * reverse of the argument order.
     */
    public ActionClickListener(SettingsAdapter settingsAdapter, String stringValue) {
        this.action = 2;
        this.target = settingsAdapter;
        this.payload = stringValue;
    }

    public ActionClickListener(Object payload, int action, Object target) {
        this.action = action;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                String url     = (String) this.payload;
                AboutActivity activity = (AboutActivity) this.target;
                int i = AboutActivity.d;
                Intrinsics.checkNotNullParameter(url, "$url");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Log.d("CLICK", url);
                DialogUtils.openUrl(activity, url);
                return;
            case 1:
                FolderAdapter folderAdapter = (FolderAdapter) this.payload;
                FolderItem folderItem = (FolderItem) this.target;
                Intrinsics.checkNotNullParameter(folderAdapter, "this$0");
                Intrinsics.checkNotNullParameter(folderItem, "$folderItem");
                FolderPicker folderPicker = (FolderPicker) folderAdapter.callback;
                Objects.requireNonNull(folderPicker);
                folderPicker.entries.add(folderItem);
                folderPicker.loadFolder(folderItem.id);
                return;
            case 2:
                SettingsAdapter settingsAdapter = (SettingsAdapter) this.target;
                String stringValue     = (String) this.payload;
                Intrinsics.checkNotNullParameter(settingsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(stringValue, "$stringValue");
                TimetableSettings settings = (TimetableSettings) settingsAdapter.service;
                Objects.requireNonNull(settings);
                // The last remaining timetable cannot be removed
                if (settings.timetables.size() > 1) {
                    // The position is read before removal, since it is gone afterwards. If the
                    // value is absent this is -1, and the remove changes nothing.
                    int removedIndex = settings.timetables.indexOf(stringValue);
                    settings.timetables.remove(stringValue);
                    RecyclerView.Adapter chooseAdapter = settings.timetableStore;
                    if (chooseAdapter != null) {
                        chooseAdapter.notifyItemRemoved(removedIndex);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("chooseTimetablesAdapter");
                        // throw null raises a NullPointerException if g0 returns normally.
                        throw null;
                    }
                } else {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(settings.context, R.string.pref_manage_timetables_error_not_null, 0).show();
                }
                return;
            default:
                TimePicker timePicker = (TimePicker) this.payload;
                TimetableSettings timetableSettings = (TimetableSettings) this.target;
                Intrinsics.checkNotNullParameter(timePicker, "$timepicker");
                Intrinsics.checkNotNullParameter(timetableSettings, "this$0");
                // Timetables are stored as minutes since midnight
                int minutes     = timePicker.getHour() * 60 + timePicker.getMinute();
                // For example, 14:05 gives 14 * 60 + 5 = 845, stored as "845".
                String timetable = String.valueOf(minutes);
                // Duplicates are detected by string equality on the minute count, so picking the
                // same time twice is rejected.
                if (timetableSettings.timetables.indexOf(timetable) > -1) {
                    Toast.makeText(timetableSettings.context, R.string.pref_manage_timetables_error_already_exist, 0).show();
                } else {
                    timetableSettings.timetables.add(timetable);
                    if (timetableSettings.timetables.size() > 1) {
                        SortComparator comparator = new SortComparator(8);
                        ArrayList<String> arrayList = timetableSettings.timetables;
                        if (arrayList.size() > 1) {
                            Collections.sort(arrayList, comparator);
                        }
                    }
                    // The index is looked up after sorting, so it is the new entry's final
                    // position, not the end of the list.
                    int indexOf = timetableSettings.timetables.indexOf(timetable);
                    RecyclerView.Adapter adapter = timetableSettings.timetableStore;
                    if (adapter != null) {
                        adapter.notifyItemInserted(indexOf);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("chooseTimetablesAdapter");
                        throw null;
                    }
                }
                return;
        }
    }
}
