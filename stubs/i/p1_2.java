// Stand-in for i.p1_2: androidx.appcompat.widget.DrawableUtils. Its state set a (CHECKED_STATE_SET, private
// there) is declared here with the same value.
package i;

public final class p1_2 {
    private p1_2() {
    }

    public static final int[] a = {android.R.attr.state_checked};
}
