// Stand-in for z8.i_2, kotlin.coroutines.jvm.internal.SuspendLambda (a Continuation, hence x8.e_2). The app's
// compiled lambdas override create under R8's parameter type x8.e_2: create(value, x8.e_2) hands on to the
// real create(value, Continuation).
package z8;

public abstract class i_2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements x8.e_2 {
    @SuppressWarnings("unchecked")
    public i_2(int arity, kotlin.coroutines.Continuation<?> completion) {
        super(arity, (kotlin.coroutines.Continuation<Object>) completion);
    }

    public x8.e_2 create(Object value, x8.e_2 completion) { return (x8.e_2) (Object) super.create(value, completion); }
}
