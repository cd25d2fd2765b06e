/*
 * Opens a multi-choice dialog when its view is clicked. Index i of labels, choices and the checked
 * array all refer to the same entry, and an entry starts checked when its value is already in
 * selected. MultiChoiceListener edits that same selected list as boxes are toggled, and the OK and
 * Clear all buttons receive it as well.
 */
package app.settings;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.dialog.DialogClickListener;

import com.google.android.material.textfield.TextInputEditText;

import app.dialog.DismissListener;

import model.ChoiceItem;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AlertDialog;

public final class ItemSelectionDialog implements View.OnClickListener {
	public final Context context;
	public final  ArrayList choices;
	public final  ArrayList selected;
	public final  EditText editText;
	public final  String[] labels;


	public ItemSelectionDialog(String[] labels, ArrayList choices, ArrayList selected, Context context, TextInputEditText editText) {
		this.labels = labels;
		this.choices = choices;
		this.selected = selected;
		this.context = context;
		this.editText = editText;
	}

	@Override
	public final void onClick(View view) {
		final String[] labels = this.labels;

		Intrinsics.checkNotNullParameter(labels, "$listArray");

		final ArrayList items = this.choices;

		Intrinsics.checkNotNullParameter(items, "$itemList");

		final ArrayList selected = this.selected;

		Intrinsics.checkNotNullParameter(selected, "$selectedList");

		final Context context = this.context;

		Intrinsics.checkNotNullParameter(context, "$context");

		final EditText editText = this.editText;

		Intrinsics.checkNotNullParameter(editText, "$editText");

		// Sized by labels but filled by choices, so choices must not be longer than labels.
		final boolean[] checkedItems = new boolean[labels.length];

		int size = items.size();

		for (int i = 0; i < size; i++) {
			checkedItems[i] = selected.contains(((ChoiceItem) items.get(i)).value);
		}

		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle("Select");
		// A String array is a CharSequence array in Java, so this cast cannot fail.
		CharSequence[] choiceLabels = (CharSequence[]) labels;
		MultiChoiceListener multiChoiceListener = new MultiChoiceListener(selected, items);
		dialog.setMultiChoiceItems(choiceLabels, checkedItems, multiChoiceListener);
		DialogClickListener okListener = new DialogClickListener(editText, items, selected, 3);
		dialog.setPositiveButton("OK", okListener);
		DismissListener cancelListener = new DismissListener(4);
		dialog.setNegativeButton("Cancel", cancelListener);
		// Clear all also gets the checked array, the same one the dialog shows.
		DialogClickListener clearListener = new DialogClickListener(selected, checkedItems, editText, 4);
		dialog.setNeutralButton("Clear all", clearListener);
		dialog.show();
	}
}
