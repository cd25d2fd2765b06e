// Stand-in for app.viewtree.o2_2: androidx.core.view.WindowInsetsCompat, which it extends (a copy of the given
// insets); a, b, c are getSystemWindowInsetBottom, Left and Right.
package app.viewtree;

import androidx.core.view.WindowInsetsCompat;

public class o2_2 extends WindowInsetsCompat {
    public o2_2(WindowInsetsCompat insets) {
        super(insets);
    }

    public int a() { return getSystemWindowInsetBottom(); }

    public int b() { return getSystemWindowInsetLeft(); }

    public int c() { return getSystemWindowInsetRight(); }
}
