// Stand-in for r1.b_2: R8's static holder for navigation's NavGraph.Companion.findStartDestination (e) and
// NavDestination.Companion.getDisplayName (f). Both are absent from or package-private in this build's navigation
// 2.3.5 and take stand-in types, so they cannot hand on; their callers (TaggedCallback kind 2, TaggedHolder.a) are
// library copies no job runs.
package r1;

import android.content.Context;

public final class b_2 {
    private b_2() {
    }

    public static x1.b0_2 e(x1.d0_2 graph) {
        throw new UnsupportedOperationException("NavGraph.findStartDestination is not in navigation 2.3.5");
    }

    public static String f(Context context, int id) {
        throw new UnsupportedOperationException("NavDestination.getDisplayName(Context, int) is not public in navigation 2.3.5");
    }
}
