// Stand-in for app.viewtree.a0_2: androidx.core.view.OnApplyWindowInsetsListener, which it extends; R8 named its
// method d, and the real callback hands on to it.
package app.viewtree;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public interface a0_2 extends OnApplyWindowInsetsListener {
    o2_2 d(View view, o2_2 insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) { return d(view, new o2_2(insets)); }
}
