// Stand-in for arraycollection.ArrayBackedSimpleMap: androidx.collection.SimpleArrayMap.
package arraycollection;

public class ArrayBackedSimpleMap<K, V> extends androidx.collection.SimpleArrayMap<K, V> {
}
