// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda.
package lambdas;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    @SuppressWarnings("unchecked")
    public SuspendLambda(int arity, kotlin.coroutines.Continuation<?> completion) {
        super(arity, (kotlin.coroutines.Continuation<Object>) completion);
    }
}
