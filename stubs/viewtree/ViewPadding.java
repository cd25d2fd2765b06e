// Stand-in for viewtree.ViewPadding: androidx.core.view.ViewCompat's relative-padding members; each hands on to
// the real one (setRelative is setPaddingRelative).
package viewtree;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewPadding {
    private ViewPadding() {
    }

    public static int getPaddingStart(View view) { return ViewCompat.getPaddingStart(view); }

    public static int getPaddingEnd(View view) { return ViewCompat.getPaddingEnd(view); }

    public static void setRelative(View view, int start, int top, int end, int bottom) { ViewCompat.setPaddingRelative(view, start, top, end, bottom); }
}
