// Stand-in for invalidation.TableObserver: androidx.room.InvalidationTracker.Observer (isRemote is package-private
// in room, so it is declared here).
package invalidation;

public abstract class TableObserver extends androidx.room.InvalidationTracker.Observer {
    public TableObserver(String[] tables) { super(tables); }

    /**
     * Abstract here, so every subclass must define it; room's Observer returns false unless a
     * subclass overrides it.
     */
    public abstract boolean isRemote();
}
