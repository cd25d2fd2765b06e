// Stand-in for d2.p0_2: Material's ViewUtils.RelativePadding (start, top, end, bottom, which R8 named a..d). The
// real class's fields have their own names, so these are declared here for TaggedHolder.e, a library copy.
package d2;

public class p0_2 {
    public int a;
    public int b;
    public int c;
    public int d;

    public p0_2(int start, int top, int end, int bottom) {
        this.a = start;
        this.b = top;
        this.c = end;
        this.d = bottom;
    }
}
