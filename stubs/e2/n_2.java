// Stand-in for e2.n_2: androidx.room.InvalidationTracker.ObserverWrapper (package-private in room);
// notifyByTableNames is declared here.
package e2;

public abstract class n_2 {
    public abstract void notifyByTableNames(String[] tables);
}
