// Stand-in for m9.b1_2: kotlinx.coroutines.Job, which it extends; x(cause) is Job.cancel(cause).
package m9;

import java.util.concurrent.CancellationException;

public interface b1_2 extends kotlinx.coroutines.Job {
    default void x(CancellationException cause) {
        cancel(cause);
    }
}
