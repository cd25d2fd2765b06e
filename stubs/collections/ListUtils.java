// Stand-in for kotlin.collections.CollectionsKt list helpers.
package collections;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class ListUtils {
    private ListUtils() {
    }

    // CollectionsKt.toMutableList(Collection) builds an ArrayList.
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ArrayList toMutableList(Collection collection) { return (ArrayList) CollectionsKt.toMutableList(collection); }

    // CollectionsKt.toCollection(iterable, ArrayList()): SettingsFragment's list of custom colours.
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ArrayList toArrayList(Iterable iterable) { return (ArrayList) CollectionsKt.toCollection(iterable, new ArrayList()); }
}
