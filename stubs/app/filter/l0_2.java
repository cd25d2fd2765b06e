// Stand-in for app.filter.l0_2, kotlinx.coroutines.Dispatchers: a is Dispatchers.Default.
package app.filter;

public final class l0_2 {
    private l0_2() {
    }

    public static final kotlinx.coroutines.CoroutineDispatcher a = kotlinx.coroutines.Dispatchers.getDefault();
}
