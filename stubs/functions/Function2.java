// Stand-in for kotlin.jvm.functions.Function2, as the decompiled code uses it (raw, on SuspendLambda
// subclasses whose FunctionBase is FunctionBase<Object>).
package functions;

public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
