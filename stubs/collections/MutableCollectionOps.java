// Stand-in for kotlin.collections.CollectionsKt (MutableCollections part, R8 name MutableCollectionOps):
// addAll hands on to the real extension (receiver second, as the decompiled calls pass it).
package collections;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class MutableCollectionOps {
    private MutableCollectionOps() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static boolean addAll(Iterable elements, Collection receiver) { return CollectionsKt.addAll(receiver, elements); }
}
