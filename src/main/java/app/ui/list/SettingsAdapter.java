package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ItemData;
import app.tasks.GestureService;
import app.about.ActionClickListener;
import app.settings.TimetableSettings;

import kotlin.jvm.internal.Intrinsics;

import it.galremex.changercloud.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One adapter serves two lists. Mode 0 holds timetable entries as strings; any other mode holds
 * gesture items. The constructor fixes the mode, and the type stored in service depends on it.
 */
public final class SettingsAdapter extends RecyclerView.Adapter {
    public final int mode;
    public final ArrayList list;
    public final Object service;

    /**
     * Gesture mode. It builds its own service from the context, which binding uses to describe
     * values and the click handler uses to open the choice dialog.
     */
    public SettingsAdapter(Context context, ArrayList arrayList) {
        mode = 1;
        this.list = arrayList;
        this.service = new GestureService(context, 19);
    }

    /**
     * Timetable mode. The settings object goes into the same field the gesture mode uses for its
     * service.
     */
    public SettingsAdapter(Context context, ArrayList arrayList, TimetableSettings timetableSettings) {
        mode = 0;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(arrayList, "mList");
        this.list = arrayList;
        this.service = timetableSettings;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        String format;
        switch (mode) {
            case 0:
                TimetableHolder timetableHolder = (TimetableHolder) viewHolder;
                Object obj = this.list.get(i);
                Intrinsics.checkNotNullExpressionValue(obj, "mList[position]");
                // Each entry must be a decimal integer string. Anything else throws
                // NumberFormatException when parsed below.
                String str = (String) obj;
                // Entries are minutes of the day, shown as hours:minutes
                int parseInt = Integer.parseInt(str) % 60;
                // Pads single-digit minutes, so 545 shows as 9:05 rather than 9:5.
                if (parseInt > 9) {
                    format = String.valueOf(parseInt);
                } else {
                    format = "0" + parseInt;
                }
                timetableHolder.time.setText((Integer.parseInt(str) - parseInt) / 60 + ":" + format);
                // The delete listener captures the entry string itself, not its position.
                timetableHolder.delete.setOnClickListener(new ActionClickListener(this, str));
                break;
            default:
                GestureHolder gestureHolder = (GestureHolder) viewHolder;
                Object obj2 = this.list.get(i);
                Intrinsics.checkNotNullExpressionValue(obj2, "mList[position]");
                ItemData itemData = (ItemData) obj2;
                // Locale.ROOT keeps the uppercasing the same whatever the device language is, for
                // example for the Turkish dotted and dotless i.
                String upperCase = itemData.label.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                gestureHolder.text.setText(upperCase);
                gestureHolder.value.setText(((GestureService) this.service).describeValue(itemData.value));
                // The holder is passed along with the item, so the click handler can reach this
                // row's views.
                gestureHolder.layout.setOnClickListener(new ProductClickListener(this, itemData, gestureHolder, 0));
                break;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Must return the holder type that onBindViewHolder casts to for the same mode, or binding
        // throws ClassCastException.
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_choose_timetables, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "view");
                return new TimetableHolder(inflate);
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View inflate2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_gesture, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate2, "view");
                return new GestureHolder(inflate2);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        switch (mode) {
            case 0:
                return this.list.size();
            default:
                return this.list.size();
        }
    }
}
