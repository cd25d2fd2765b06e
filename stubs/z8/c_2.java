// Stand-in for z8.c_2, kotlin.coroutines.jvm.internal.ContinuationImpl.
package z8;

public abstract class c_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    @SuppressWarnings("unchecked")
    public c_2(kotlin.coroutines.Continuation<?> completion) {
        super((kotlin.coroutines.Continuation<Object>) completion);
    }
}
