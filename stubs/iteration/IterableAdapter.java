// Stand-in for iteration.IterableAdapter: com.google.api.client.util.Types (iterableOf).
package iteration;

public final class IterableAdapter {
    private IterableAdapter() {
    }

    public static Iterable<Object> iterableOf(Object value) { return com.google.api.client.util.Types.iterableOf(value); }
}
