/*
 * Fills the field with the labels of the values already chosen, in the items' order. It then
 * installs an ItemSelectionDialog as the click listener, giving it the labels, the items and the
 * selected list.
 */
package app.settings

import com.google.android.material.textfield.TextInputEditText
import model.ChoiceItem

/** Binds a read-only text field to a multi-choice list: the field shows the chosen labels and opens the choice dialog. */
object InputBinder {
    @JvmStatic
    fun bindInput(editText: TextInputEditText, items: List<ChoiceItem>, selected: ArrayList<String>) {
        editText.setText(items.filter { selected.contains(it.value) }.joinToString(", ") { it.label })
        val labels = items.map { it.label }.toTypedArray()
        // The items are copied into a new ArrayList here, so later changes to the caller's list do
        // not reach the dialog.
        editText.setOnClickListener(ItemSelectionDialog(labels, ArrayList(items), selected, editText.context, editText))
    }
}
