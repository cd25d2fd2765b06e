/*
 * Immutable choice value; GestureService builds these with value equal to the action's index plus
 * one and id set to the label's string resource.
 */
package app.model;

/**
 * One selectable gesture action in the settings' choice dialog: the label shown, the action int
 * stored for it (see GestureService.parseAction) and the string resource of that label.
 */
public final class ItemEntry {
    public final String label;
    public final int value;
    public final int id;

    public ItemEntry(String label, int value, int id) {
        this.label = label;
        this.value = value;
        this.id = id;
    }
}
