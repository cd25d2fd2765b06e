// Stand-in for kotlin.jvm.functions.Function0 (R8 name Callback, PurchaseCardFragment) and, under the same invented
// name, kotlin.jvm.functions.Function1 (app.wallpaper2.FunctionAdapter, whose function takes one argument): it
// extends both. Nothing implements it; both callers only hold and invoke one.
package functions;

public interface Callback<R> extends kotlin.jvm.functions.Function0<R>, kotlin.jvm.functions.Function1<Object, R> {
}
