// Stand-in for v0.e_2: androidx.appcompat.content.res.AppCompatResources (b = getColorStateList).
package v0;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.content.res.AppCompatResources;

public final class e_2 {
    private e_2() {
    }

    public static ColorStateList b(Context context, int resId) { return AppCompatResources.getColorStateList(context, resId); }
}
