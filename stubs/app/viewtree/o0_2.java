// Stand-in for app.viewtree.o0_2: ViewCompat's Api17Impl; d is ViewCompat.getLayoutDirection, k is
// ViewCompat.setPaddingRelative.
package app.viewtree;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class o0_2 {
    private o0_2() {
    }

    public static int d(View view) { return ViewCompat.getLayoutDirection(view); }

    public static void k(View view, int start, int top, int end, int bottom) { ViewCompat.setPaddingRelative(view, start, top, end, bottom); }
}
