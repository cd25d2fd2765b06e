// Stand-in for i.w_2: androidx.appcompat.widget.AppCompatDrawableManager. Its DEFAULT_MODE (b, private there) is
// declared here with the same value.
package i;

import android.graphics.PorterDuff;

public final class w_2 {
    private w_2() {
    }

    public static final PorterDuff.Mode b = PorterDuff.Mode.SRC_IN;
}
