/*
 * Keeps the selected list in step with the dialog's check boxes, mapping each position to the
 * value of the item at that position.
 */
package app.settings;

import android.content.DialogInterface;

import model.ChoiceItem;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

public final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	public final ArrayList<String> selected;
	public final ArrayList<ChoiceItem> items;

	public MultiChoiceListener(ArrayList<String> selected, ArrayList<ChoiceItem> items) {
		this.selected = selected;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int pos, boolean isChecked) {
		final ArrayList<String> selected = this.selected;

		Intrinsics.checkNotNullParameter(selected, "$selectedList");

		final ArrayList<ChoiceItem> items = this.items;

		Intrinsics.checkNotNullParameter(items, "$itemList");

		if (isChecked) {
			ChoiceItem item = (ChoiceItem) items.get(pos);

			selected.add(item.value);
			// Checked values are kept in natural string order; unchecking removes the first
			// matching value.
			if (selected.size() > 1) {
				Collections.sort(selected);
			}
		} else {
			selected.remove(((ChoiceItem) items.get(pos)).value);
		}
	}
}
