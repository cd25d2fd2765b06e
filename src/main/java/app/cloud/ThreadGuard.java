/*
 * Holds an expected thread id and a private single-thread executor, and checks the id a caller
 * passes in against the expected one.
 */
package app.cloud;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.jvm.internal.Intrinsics;

public final class ThreadGuard
{
    /**
     * Public and mutable, so ensureCurrent compares against whatever value the field holds at the
     * time of the call.
     */
    public int threadId;
    public final ExecutorService executor;
    public final int poolSize;
    
    public ThreadGuard(final int threadId, final ChangeEventType changeEventType) {
        // The event type is only null-checked and is never stored.
        Intrinsics.checkNotNullParameter(changeEventType, "eventType");
        this.threadId = threadId;
        final ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        Intrinsics.checkNotNullExpressionValue(newSingleThreadExecutor, "newSingleThreadExecutor()");
        this.executor = newSingleThreadExecutor;
        // Fixed at 1 to match the single-thread executor.
        this.poolSize = 1;
    }
    
    public final void ensureCurrent(final int i) {
        try {
            // For example, threadId 4 with i = 7 throws WrongThreadException with the message "Not
            // current thread - current: 7 - this: 4". The catch rethrows it unchanged.
            if (i != this.threadId) {
                final String message = "Not current thread - current: " + i + " - this: " + this.threadId;
                Intrinsics.checkNotNullParameter(message, "message");
                throw new WrongThreadException(message);
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
