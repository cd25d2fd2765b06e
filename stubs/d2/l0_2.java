// Stand-in for d2.l0_2, androidx.recyclerview.widget.RecyclerView.Adapter (R8 name). Its field a stands for the
// adapter's private mObservable (RecyclerView.AdapterDataObservable, package-private): e(position) and f(position)
// are the one-item notifyItemRangeInserted/Removed it receives, handed on to the adapter's public
// notifyItemInserted/notifyItemRemoved.
package d2;

import androidx.recyclerview.widget.RecyclerView;

public abstract class l0_2<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final Observable a = new Observable(this);

    public static final class Observable {
        private final RecyclerView.Adapter<?> adapter;

        Observable(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
        }

        public void e(int position) { adapter.notifyItemInserted(position); }

        public void f(int position) { adapter.notifyItemRemoved(position); }
    }
}
