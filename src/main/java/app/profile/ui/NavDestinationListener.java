package app.profile.ui;

import app.lambda.DestinationChangedListener;
import app.lambda.RoomStatement;
import app.lambda.ScreenNavigator;

import it.galremex.changercloud.MainActivity;
import it.galremex.changercloud.R;

public final class NavDestinationListener implements DestinationChangedListener {
    public final MainActivity activity;
    public final ScreenNavigator navController;

    public NavDestinationListener(MainActivity activity, ScreenNavigator navController) {
        this.activity = activity;
        this.navController = navController;
    }

    @Override
    public final void onDestinationChanged(ScreenNavigator controller, RoomStatement destination) {
        // This reads the stored navController rather than the arguments. A null current
        // destination counts as not home.
        RoomStatement current = navController.getCurrentDestination();
        if (current != null && current.id == R.id.homeFragment) {
            // The home screen is refreshed before home mode is switched on.
            activity.refreshHome();
            activity.setHomeMode(true);
        } else {
            activity.setHomeMode(false);
        }
    }
}
