// Stand-in for i.i3_2: androidx.appcompat.widget.ThemeUtils. Its state sets are package-private there, so they
// are declared here with the same values: b DISABLED_STATE_SET, c FOCUSED_STATE_SET, d_3 PRESSED_STATE_SET,
// e CHECKED_STATE_SET, f EMPTY_STATE_SET. b = getDisabledThemeAttrColor, c = getThemeAttrColor,
// d = getThemeAttrColorStateList.
package i;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.ThemeUtils;

public final class i3_2 {
    private i3_2() {
    }

    public static final int[] b = {-android.R.attr.state_enabled};
    public static final int[] c = {android.R.attr.state_focused};
    public static final int[] d_3 = {android.R.attr.state_pressed};
    public static final int[] e = {android.R.attr.state_checked};
    public static final int[] f = new int[0];

    public static int b(Context context, int attr) { return ThemeUtils.getDisabledThemeAttrColor(context, attr); }

    public static int c(Context context, int attr) { return ThemeUtils.getThemeAttrColor(context, attr); }

    public static ColorStateList d(Context context, int attr) { return ThemeUtils.getThemeAttrColorStateList(context, attr); }
}
