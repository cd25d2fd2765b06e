package settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Gives the app's preferences file (the default one, "<package>_preferences").
 */
public final class PrefsProvider {
    public static final PrefsProvider instance = new PrefsProvider();

    public SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
