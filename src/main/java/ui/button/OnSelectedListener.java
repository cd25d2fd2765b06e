/*
 * Single-method callback interface: implementers receive one int, availableIndex, through
 * onSelected.
 */
package ui.button;

public interface OnSelectedListener {
    void onSelected(int availableIndex);
}
