// Stand-in for common.NavigationUtils: androidx.navigation.Navigation.findNavController(Activity, viewId).
// The view id, lost in the decompilation, is the nav host of content_main (R.id.nav_host_fragment_content_main).
package common;

import android.app.Activity;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

public final class NavigationUtils {
    private NavigationUtils() {
    }

    public static NavController findNavController(Activity activity) { return Navigation.findNavController(activity, it.galremex.changercloud.R.id.nav_host_fragment_content_main); }
}
