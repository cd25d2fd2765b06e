// Stand-in for d9.c_2, kotlin.jvm.functions.Function1.
package d9;

public interface c_2<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
