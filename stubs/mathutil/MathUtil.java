// Stand-in for mathutil.MathUtil: androidx.core.math.MathUtils; clamp hands on to clamp(int, int, int).
package mathutil;

import androidx.core.math.MathUtils;

public final class MathUtil {
    private MathUtil() {
    }

    public static int clamp(int value, int min, int max) { return MathUtils.clamp(value, min, max); }
}
