// Stand-in for ripple.RippleColors: com.google.android.material.ripple.RippleUtils; toRippleColor is
// sanitizeRippleDrawableColor.
package ripple;

import android.content.res.ColorStateList;

import com.google.android.material.ripple.RippleUtils;

public final class RippleColors {
    private RippleColors() {
    }

    public static ColorStateList toRippleColor(ColorStateList rippleColor) { return RippleUtils.sanitizeRippleDrawableColor(rippleColor); }
}
