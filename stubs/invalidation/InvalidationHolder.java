// Stand-in for invalidation.InvalidationHolder: androidx.room.MultiInstanceInvalidationClient (package-private in
// room). Only the field TaskRunnable kind 6 reads is declared: registry = invalidationTracker.
package invalidation;

public class InvalidationHolder {
    public ObserverRegistry registry;
}
