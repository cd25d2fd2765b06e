// Stand-in for app.viewtree.WindowInsetsAnimCompat: androidx.core.view.WindowInsetsCompat, which it extends.
package app.viewtree;

import androidx.core.view.WindowInsetsCompat;

public class WindowInsetsAnimCompat extends WindowInsetsCompat {
    public WindowInsetsAnimCompat(WindowInsetsCompat insets) {
        super(insets);
    }
}
