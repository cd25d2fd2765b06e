/*
 * Immutable row value: all three fields are final and set once by the constructor, which stores
 * its arguments as given, nulls included.
 */
package app.model;

/**
 * One row of the gesture list in the settings: its title, the preference key it is stored under
 * and the action currently chosen.
 */
public final class ItemData {
    public final String label;
    public final String key;
    public final int value;

    public ItemData(String label, String key, int value) {
        this.label = label;
        this.key = key;
        this.value = value;
    }
}
