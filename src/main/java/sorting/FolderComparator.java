/*
 * Compares only the name fields with compareToIgnoreCase, so two folders whose names differ only
 * in case compare as equal, and a null name throws.
 */
package sorting;

import java.util.Comparator;

import app.model.FolderItem;

/**
 * Orders the folder chooser's rows alphabetically by name, ignoring case. kind is the number the
 * caller passes along (7); the ordering does not depend on it.
 */
public final class FolderComparator implements Comparator<FolderItem> {
    public final int kind;

    public FolderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(FolderItem first, FolderItem second) {
        return first.name.compareToIgnoreCase(second.name);
    }
}
