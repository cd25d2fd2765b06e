// Stand-in for app.settings.ThemeAttrs: com.google.android.material.resources.MaterialAttributes; resolveBoolean
// hands on to it.
package app.settings;

import android.content.Context;

import com.google.android.material.resources.MaterialAttributes;

public final class ThemeAttrs {
    private ThemeAttrs() {
    }

    public static boolean resolveBoolean(Context context, int attributeResId, boolean defaultValue) { return MaterialAttributes.resolveBoolean(context, attributeResId, defaultValue); }
}
