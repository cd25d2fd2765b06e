// Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10).
package collections;

import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    @SuppressWarnings("rawtypes")
    public static int sizeOrDefault(Iterable iterable) { return CollectionsKt.collectionSizeOrDefault(iterable, 10); }
}
