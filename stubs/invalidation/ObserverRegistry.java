// Stand-in for invalidation.ObserverRegistry: androidx.room.InvalidationTracker. Only the field TaskRunnable kind 6
// reads is declared: observers = mObserverMap (observer -> wrapper; also the lock of the walk).
package invalidation;

public class ObserverRegistry {
    public androidx.arch.core.internal.SafeIterableMap<TableObserver, e2.n_2> observers;
}
