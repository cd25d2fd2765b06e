// Stand-in for i.p2_2: androidx.appcompat.widget.ResourceManagerInternal (a final class); it carries the real
// one, and each member hands on to it: e = getDrawable, g = getPorterDuffColorFilter.
package i;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;

public final class p2_2 {
    public final ResourceManagerInternal manager;

    public p2_2(ResourceManagerInternal manager) {
        this.manager = manager;
    }

    public Drawable e(Context context, int resId) { return manager.getDrawable(context, resId); }

    public static PorterDuffColorFilter g(int color, PorterDuff.Mode mode) { return ResourceManagerInternal.getPorterDuffColorFilter(color, mode); }
}
