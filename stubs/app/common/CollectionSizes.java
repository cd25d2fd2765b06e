// Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault (R8 moved it under the name
// app.common.CollectionSizes.orDefault): the size of a collection, else 10.
package app.common;

public final class CollectionSizes {
    private CollectionSizes() {
    }

    /** collectionSizeOrDefault(iterable, 10) */
    public static int orDefault(Iterable<?> iterable) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
