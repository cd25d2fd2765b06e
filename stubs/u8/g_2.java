// Stand-in for u8.g_2, kotlin.SynchronizedLazyImpl (package-private in the stdlib, so it cannot be named): the
// constructor hands the initializer on to kotlin.LazyKt.lazy, which builds that very class, and each member hands
// on to the lazy it built.
package u8;

public final class g_2<T> implements kotlin.Lazy<T> {
    private final kotlin.Lazy<T> lazy;

    public g_2(kotlin.jvm.functions.Function0<? extends T> initializer) { this.lazy = kotlin.LazyKt.lazy(initializer); }

    @Override
    public T getValue() { return lazy.getValue(); }

    @Override
    public boolean isInitialized() { return lazy.isInitialized(); }
}
