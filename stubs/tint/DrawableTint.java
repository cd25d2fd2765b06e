// Stand-in for tint.DrawableTint: androidx.core.graphics.drawable.DrawableCompat's tint members; each hands on to
// the real one.
package tint;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public final class DrawableTint {
    private DrawableTint() {
    }

    public static void setTintList(Drawable drawable, ColorStateList tint) { DrawableCompat.setTintList(drawable, tint); }

    public static void setTintMode(Drawable drawable, PorterDuff.Mode tintMode) { DrawableCompat.setTintMode(drawable, tintMode); }

    public static void setTint(Drawable drawable, int tint) { DrawableCompat.setTint(drawable, tint); }
}
