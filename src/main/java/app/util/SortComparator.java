/*
 * Compares the two strings as ints, so "90" against "720" gives a negative result. Text that is
 * not a whole number within int range makes parseInt throw NumberFormatException.
 */
package app.util;

import java.util.Comparator;

/**
 * Orders decimal number strings by their value, so "720" comes after "90". kind is the number the
 * caller passes along (8); the ordering does not depend on it.
 */
public final class SortComparator implements Comparator<String> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(String first, String second) {
        return Integer.compare(Integer.parseInt(first), Integer.parseInt(second));
    }
}
