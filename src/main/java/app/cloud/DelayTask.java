package app.cloud;

/**
 * Blocks the running thread for the given number of seconds. It sleeps rather than suspends.
 */
public final class DelayTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final long seconds;

    public DelayTask(final long seconds, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.seconds = seconds;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        return new DelayTask(this.seconds, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        ((DelayTask)this.create((kotlinx.coroutines.CoroutineScope)o, (kotlin.coroutines.Continuation)o2)).invokeSuspend(kotlin.Unit.INSTANCE);
        // The result of the inner call is dropped; the unit value is always returned.
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        try {
            kotlin.ResultKt.throwOnFailure(o);
            // Converts to milliseconds, so 5 gives 5000. A negative value throws
            // IllegalArgumentException.
            Thread.sleep(this.seconds * 1000L);
            return kotlin.Unit.INSTANCE;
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
