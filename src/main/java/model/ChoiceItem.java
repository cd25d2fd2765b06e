/*
 * An immutable pair of strings: both fields are final, and the constructor sets them once without
 * checking for null.
 */
package model;

/**
 * One entry of a multi-choice field (a category or a colour of the online image search): value is
 * what is stored in the selection, label what the user sees.
 */
public final class ChoiceItem {
    public final String value;
    public final String label;

    public ChoiceItem(String value, String label) {
        this.value = value;
        this.label = label;
    }
}
