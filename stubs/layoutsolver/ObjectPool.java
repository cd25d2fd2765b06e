// Stand-in for layoutsolver.ObjectPool: R8's merge of two Pools.SimplePool classes; the int is R8's class id:
// 1 = androidx.core.util.Pools.SimplePool, 0 = androidx.constraintlayout.core.Pools.SimplePool (package-private
// in constraintlayout-core, with the same acquire/release behaviour). Both are androidx.core.util.Pools.SimplePool
// here.
package layoutsolver;

public class ObjectPool<T> extends androidx.core.util.Pools.SimplePool<T> {
    public ObjectPool(int maxPoolSize, int classId) {
        super(maxPoolSize);
    }
}
