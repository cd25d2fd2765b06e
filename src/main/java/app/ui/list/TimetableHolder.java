/*
 * Caches the time text and delete image of one timetable row for SettingsAdapter's timetable mode.
 * A layout missing either id fails the not-null check, and a view of another type fails the cast.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import it.galremex.changercloud.R;

public final class TimetableHolder extends RecyclerView.ViewHolder {
    public final ImageView delete;
    public final TextView time;

    public TimetableHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.delete);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.delete)");
        this.delete = (ImageView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.time);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.time)");
        this.time = (TextView) findViewById2;
    }
}
