/*
 * Caches a folder row's container and text views so that binding does not repeat the lookups. Each
 * lookup fails with an exception if the inflated layout lacks that id, and the cast fails if the
 * view has a different type.
 */
package app.ui.list;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import it.galremex.changercloud.R;

public final class FolderHolder extends RecyclerView.ViewHolder {
    public final LinearLayoutCompat layout;
    public final TextView text;

    public FolderHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.layout);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.layout)");
        this.layout = (LinearLayoutCompat) findViewById;
        View findViewById2 = itemView.findViewById(R.id.text);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.text)");
        this.text = (TextView) findViewById2;
    }
}
