/*
 * Caches the three views of a gesture settings row: its clickable container, a label and a value
 * text. SettingsAdapter fills in the label and value on bind and sets the click handler on the
 * container.
 */
package app.ui.list;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import it.galremex.changercloud.R;

public final class GestureHolder extends RecyclerView.ViewHolder {
    public final LinearLayoutCompat layout;
    public final TextView text;
    public final TextView value;

    /**
     * A missing id makes the not-null check throw, and a view of another type makes the cast
     * throw, so the layout must provide all three views.
     */
    public GestureHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.layout);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.layout)");
        this.layout = (LinearLayoutCompat) findViewById;
        View findViewById2 = itemView.findViewById(R.id.label);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.label)");
        this.text = (TextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.value);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.value)");
        this.value = (TextView) findViewById3;
    }
}
