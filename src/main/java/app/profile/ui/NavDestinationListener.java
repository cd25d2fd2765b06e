/*
 * Switches the activity between home and non-home mode whenever navigation changes destination. It
 * reads the controller's current destination rather than the callback's argument. On the home
 * fragment it refreshes profile state before turning home mode on, and any other or missing
 * destination turns it off.
 */
package app.profile.ui;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import it.galremex.changercloud.MainActivity;
import it.galremex.changercloud.R;

public final class NavDestinationListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;
    public final NavController navController;

    public NavDestinationListener(MainActivity activity, NavController navController) {
        this.activity = activity;
        this.navController = navController;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        NavDestination current = navController.getCurrentDestination();
        if (current != null && current.getId() == R.id.homeFragment) {
            activity.refreshProfileState();
            activity.setHomeMode(true);
        } else {
            activity.setHomeMode(false);
        }
    }
}
