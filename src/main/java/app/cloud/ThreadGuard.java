package app.cloud;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Pairs a thread id with a single-thread executor; state is always 1.
 */
public final class ThreadGuard
{
    public int id;
    public final ExecutorService executor;
    public final int state;
    
    /**
     * changeEventType is only null-checked, never stored.
     */
    public ThreadGuard(final int threadId, final ChangeEventType changeEventType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(changeEventType, "eventType");
        this.id = threadId;
        final ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(newSingleThreadExecutor, "newSingleThreadExecutor()");
        this.executor = newSingleThreadExecutor;
        this.state = 1;
    }
    
    /**
     * Throws WrongThreadException when i differs from id. The catch rethrows it unchanged,
     * without wrapping.
     */
    public final void ensureCurrent(final int i) {
        try {
            if (i != this.id) {
                final String message = "Not current thread - current: " + i + " - this: " + this.id;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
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
