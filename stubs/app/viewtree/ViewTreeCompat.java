// Stand-in for app.viewtree.ViewTreeCompat: androidx.core.view.ViewCompat; viewMap is its static view-animator map
// (private there), which R8 reads only to trigger the class's initialisation: the one declared on the stand-in
// app.viewtree.f1_2 for the same field.
package app.viewtree;

import java.util.WeakHashMap;

public final class ViewTreeCompat {
    private ViewTreeCompat() {
    }

    public static final WeakHashMap viewMap = f1_2.a;
}
