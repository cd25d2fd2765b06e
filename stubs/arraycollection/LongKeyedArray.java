// Stand-in for arraycollection.LongKeyedArray: androidx.collection.LongSparseArray.
package arraycollection;

public class LongKeyedArray<E> extends androidx.collection.LongSparseArray<E> {
}
