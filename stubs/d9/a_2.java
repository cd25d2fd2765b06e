// Stand-in for d9.a_2, kotlin.jvm.functions.Function0.
package d9;

public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
}
