// Stand-in for u8.i_2, kotlin.Unit: the constant a is the real Unit.INSTANCE.
package u8;

public final class i_2 {
    private i_2() {
    }

    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
