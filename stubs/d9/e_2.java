// Stand-in for d9.e_2, kotlin.jvm.functions.Function2. The app's compiled suspend lambdas implement it raw next to
// SuspendLambda (a Function<Object>), so it is Function2<Object, Object, Object> rather than generic.
package d9;

public interface e_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
