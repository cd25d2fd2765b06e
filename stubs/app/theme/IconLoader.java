// Stand-in for app.theme.IconLoader: androidx.core.content.ContextCompat.getDrawable.
package app.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class IconLoader {
    private IconLoader() {
    }

    public static Drawable getDrawable(Context context, int id) { return ContextCompat.getDrawable(context, id); }
}
