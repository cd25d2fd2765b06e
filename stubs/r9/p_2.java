// Stand-in for r9.p_2, kotlinx.coroutines' MainDispatcherLoader: a is its dispatcher, the one Dispatchers.Main
// hands out.
package r9;

public final class p_2 {
    private p_2() {
    }

    public static final kotlinx.coroutines.MainCoroutineDispatcher a = kotlinx.coroutines.Dispatchers.getMain();
}
