// Stand-in for m9.c0, kotlinx.coroutines.CoroutineScope.
package m9;

public interface c0 extends kotlinx.coroutines.CoroutineScope {
}
