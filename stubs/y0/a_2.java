// Stand-in for y0.a_2: androidx.core.graphics.ColorUtils (b = compositeColors).
package y0;

import androidx.core.graphics.ColorUtils;

public final class a_2 {
    private a_2() {
    }

    public static int b(int foreground, int background) { return ColorUtils.compositeColors(foreground, background); }
}
