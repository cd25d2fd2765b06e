// Stand-in for androidx.recyclerview.widget.RecyclerView.Adapter under the invented name
// BaseListAdapter (the profile screens read their list adapters through it); refresh() is
// RecyclerView.Adapter.notifyDataSetChanged().
package adapters;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** notifyDataSetChanged() */
    public final void refresh() {
        notifyDataSetChanged();
    }
}
