// Stand-in for t9.d_2: kotlinx.coroutines.sync.MutexImpl (internal to kotlinx-coroutines); e(owner) hands on to
// Mutex.unlock(owner) of the mutex it stands for.
package t9;

import kotlinx.coroutines.sync.Mutex;

public final class d_2 {
    private final Mutex mutex;

    public d_2(Mutex mutex) {
        this.mutex = mutex;
    }

    public void e(Object owner) {
        mutex.unlock(owner);
    }
}
