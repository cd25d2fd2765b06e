// Stand-in for theme.ThemeColors: com.google.android.material.color.MaterialColors; getColor hands on to it.
package theme;

import android.view.View;

import com.google.android.material.color.MaterialColors;

public final class ThemeColors {
    private ThemeColors() {
    }

    public static int getColor(View view, int colorAttributeResId) { return MaterialColors.getColor(view, colorAttributeResId); }
}
