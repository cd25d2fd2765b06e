// Stand-in for e1.b_2: androidx.core.util.ObjectsCompat; a is equals.
package e1;

import androidx.core.util.ObjectsCompat;

public final class b_2 {
    private b_2() {
    }

    public static boolean a(Object first, Object second) { return ObjectsCompat.equals(first, second); }
}
