// Stand-in for y4.b_2: play-services-base's com.google.android.gms.internal.base.zad, b being zab, the features of the
// client telemetry API (the real zab's one feature).
package y4;

import com.google.android.gms.common.Feature;
import com.google.android.gms.internal.base.zad;

public final class b_2 {
    private b_2() {
    }

    public static final Feature[] b = { zad.zaa };
}
