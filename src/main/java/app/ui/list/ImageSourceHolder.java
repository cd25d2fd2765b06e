/*
 * Looks up the row's icon and title views once, when the holder is created, so binding code can
 * set them without searching the view tree again. A view missing from the layout leaves its field
 * null.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.galremex.changercloud.R;

/** Row of the source-type picker: type icon and name. */
public final class ImageSourceHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView name;

    public ImageSourceHolder(View itemView) {
        super(itemView);
        this.icon = itemView.findViewById(R.id.icon);
        this.name = itemView.findViewById(R.id.title);
    }
}
