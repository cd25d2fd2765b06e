// Stand-in for arraycollection.ArrayBackedMap: androidx.collection.ArrayMap.
package arraycollection;

public class ArrayBackedMap<K, V> extends androidx.collection.ArrayMap<K, V> {
}
