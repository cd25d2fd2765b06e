/*
 * Lists every ImageSource constant in declaration order, one row each, and sets each row's icon,
 * name, selected state and enabled look when the row is bound. A click hands a
 * ProductClickListener an ItemsViewModel for that row's source together with the holder. The
 * selected and enabled fields take effect only when rows are rebound.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ImageSource;
import app.model.ItemsViewModel;
import app.settings.Helpers;

import it.galremex.changercloud.R;

/**
 * Source-type picker of the manage-profile screen: one row per ImageSource; a click selects the
 * type (ProductClickListener kind 2). While not enabled the rows ignore clicks.
 */
public final class ProviderTypeAdapter extends RecyclerView.Adapter {
    public final Object host;
    public ImageSource selected;
    public boolean enabled = true;

    public ProviderTypeAdapter(Object host) {
        this.host = host;
    }

    /** Marks the holder's row as the selected one and redraws the others. */
    public final void updateSelection(ImageSourceHolder holder) {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // There is one row per enum constant, and position equals ordinal, so adding a constant
        // adds a row without other changes here.
        return ImageSource.values().length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageSourceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_provider_type, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImageSourceHolder holder = (ImageSourceHolder) viewHolder;
        ImageSource source = ImageSource.values()[position];
        holder.icon.setImageResource(Helpers.typeToIconIndex(source));
        holder.name.setText(source.name());
        holder.itemView.setSelected(source == selected);
        // enabled is read only at bind time, so after it changes the rows must be rebound, for
        // example through notifyDataSetChanged, before clicks stop or resume.
        holder.itemView.setAlpha(enabled ? 1f : 0.5f);
        holder.itemView.setOnClickListener(enabled ? new ProductClickListener(this, new ItemsViewModel(source), holder, 2) : null);
    }
}
