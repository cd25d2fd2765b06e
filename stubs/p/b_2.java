// Stand-in for p.b_2: androidx.collection.ArrayMap, which it extends.
package p;

public class b_2<K, V> extends androidx.collection.ArrayMap<K, V> {
    public b_2(int capacity) {
        super(capacity);
    }
}
