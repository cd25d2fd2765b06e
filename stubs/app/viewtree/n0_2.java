// Stand-in for app.viewtree.n0_2: ViewCompat's Api16Impl; b(view) is ViewCompat.getFitsSystemWindows.
package app.viewtree;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class n0_2 {
    private n0_2() {
    }

    public static boolean b(View view) { return ViewCompat.getFitsSystemWindows(view); }
}
