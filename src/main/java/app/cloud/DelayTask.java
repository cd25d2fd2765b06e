/*
 * Coroutine body that holds the current thread for a given number of seconds and then returns
 * Unit.
 */
package app.cloud;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class DelayTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long seconds;

    public DelayTask(final long seconds, final Continuation continuation) {
        super(2, continuation);
        this.seconds = seconds;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new DelayTask(this.seconds, continuation);
    }

    /**
     * Runs the body directly on the calling thread and discards its result. The scope argument is
     * only cast and is never used.
     */
    @Override
    public final Object invoke(final Object o, final Object o2) {
        ((DelayTask)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        try {
            ResultKt.throwOnFailure(o);
            // Thread.sleep blocks rather than suspends. For example, seconds = 3 sleeps for 3000
            // ms. A negative product throws IllegalArgumentException, which is rethrown unchanged.
            Thread.sleep(this.seconds * 1000L);
            return Unit.INSTANCE;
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
