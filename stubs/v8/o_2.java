// Stand-in for v8.o_2, kotlin.collections.EmptyList: d is its INSTANCE (emptyList()).
package v8;

public final class o_2 {
    private o_2() {
    }

    public static final java.util.List<Object> d = kotlin.collections.CollectionsKt.emptyList();
}
