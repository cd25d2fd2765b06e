// Stand-in for kotlin.collections.CollectionsKt (Iterables part, R8 name IterableOps): collectionSizeOrDefault
// with the default 10 the compiler passes for map/mapTo.
package collections;

import kotlin.collections.CollectionsKt;

public final class IterableOps {
    private IterableOps() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static int collectionSizeOrDefault(Iterable iterable) { return CollectionsKt.collectionSizeOrDefault(iterable, 10); }
}
