// Stand-in for androidx.viewbinding.ViewBindings (artifact androidx.databinding:viewbinding, served only
// by Google's Maven repository, not by Maven Central). Only findChildViewById, as the library has it.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {
    private ViewBindings() {
    }

    /** Like View.findViewById, but looks only among the descendants of rootView, not at rootView itself. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            T view = (T) rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
