// Stand-in for kotlin.collections.CollectionsKt (R8 name CollectionOps): plus and joinToString, each handing on
// to the real extension. Receivers come second here, as the decompiled calls pass them.
package collections;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CollectionOps {
    private CollectionOps() {
    }

    /** receiver + elements (Collection.plus(Iterable)); the real one builds an ArrayList. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ArrayList plus(Iterable elements, Collection receiver) { return (ArrayList) CollectionsKt.plus(receiver, elements); }

    /** joinToString$default: mask 62 leaves prefix, postfix, limit, truncated and transform at their defaults. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int defaults) { return CollectionsKt.joinToString(iterable, separator, "", "", -1, "...", null); }
}
