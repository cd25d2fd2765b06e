// Stand-in for app.viewtree.ViewTreeHelper: androidx.core.view.ViewCompat (its Api16Impl);
// postInvalidateOnAnimation hands on to the real one.
package app.viewtree;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewTreeHelper {
    private ViewTreeHelper() {
    }

    public static void postInvalidateOnAnimation(View view) { ViewCompat.postInvalidateOnAnimation(view); }
}
