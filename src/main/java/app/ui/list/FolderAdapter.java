/*
 * Shows a list of folders as RecyclerView rows, each inflated from the choose-folder layout and
 * held by a FolderHolder. Binding sets the row text to the folder's name and attaches an
 * ActionClickListener that carries this adapter and the bound folder.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.FolderItem;
import app.about.ActionClickListener;

import kotlin.jvm.internal.Intrinsics;

import it.galremex.changercloud.R;

import java.util.ArrayList;

public final class FolderAdapter extends RecyclerView.Adapter {
    public final ArrayList folders;
    /**
     * Required to be non-null at construction. The folder list itself is not checked, so a null
     * list fails later in getItemCount or in binding.
     */
    public final FolderCallback callback;

    public FolderAdapter(ArrayList arrayList, FolderCallback folderCallback) {
        Intrinsics.checkNotNullParameter(folderCallback, "callback");
        this.folders = arrayList;
        this.callback = folderCallback;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.folders.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FolderHolder folderHolder = (FolderHolder) viewHolder;
        Object obj = this.folders.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "folders[position]");
        FolderItem folderItem = (FolderItem) obj;
        // A new listener is created on every bind, so a recycled row always acts on the folder now
        // shown at its position.
        folderHolder.layout.setOnClickListener(new ActionClickListener(this, 1, folderItem));
        folderHolder.text.setText(folderItem.name);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_choose_folder, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new FolderHolder(inflate);
    }
}
