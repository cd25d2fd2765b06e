// Stand-in for util.ViewUtils: androidx.viewbinding.ViewBindings.findChildViewById (typed View, as the callers cast).
package util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static View findChildViewById(View rootView, int id) { return ViewBindings.findChildViewById(rootView, id); }
}
