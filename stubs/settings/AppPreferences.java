// Stand-in for android.preference.PreferenceManager.getDefaultSharedPreferences (as SetWallpaperController
// names it): the app's "<package>_preferences" file, the one PrefsHelper kind 15 uses.
package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class AppPreferences {
    private AppPreferences() {
    }

    public static SharedPreferences get(Context context) { return PreferenceManager.getDefaultSharedPreferences(context); }
}
