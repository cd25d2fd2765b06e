package app.settings;

import android.content.DialogInterface;

import model.ChoiceItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	public final ArrayList<String> selected;
	public final ArrayList<ChoiceItem> items;

	public MultiChoiceListener(ArrayList<String> selected, ArrayList<ChoiceItem> items) {
		this.selected = selected;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int pos, boolean ischecked) {
		final ArrayList<String> selected = this.selected;

		Intrinsics.checkNotNullParameter(selected, "$selectedList");

		final ArrayList<ChoiceItem> items = this.items;

		Intrinsics.checkNotNullParameter(items, "$itemList");

		if (ischecked) {
			List selected_ = selected;
			ChoiceItem item = (ChoiceItem) items.get(pos);

			// Duplicates are not checked. The list is sorted again after each add.
			selected_.add(item.value);
			if (selected_.size() > 1) {
				Collections.sort(selected_);
			}
		} else {
			// Removes only the first matching value.
			selected.remove(((ChoiceItem) items.get(pos)).value);
		}
	}
}
