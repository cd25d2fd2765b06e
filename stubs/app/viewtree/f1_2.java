// Stand-in for app.viewtree.f1_2: androidx.core.view.ViewCompat; a is its static view-animator map, which R8 reads
// only to trigger the class's initialisation (private in ViewCompat, so declared here).
package app.viewtree;

import java.util.WeakHashMap;

public final class f1_2 {
    private f1_2() {
    }

    public static final WeakHashMap a = new WeakHashMap();
}
