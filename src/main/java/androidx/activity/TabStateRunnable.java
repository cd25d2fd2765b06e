/*
 * Runs one queued UI step chosen by kind. For kind 16 it casts target to MainActivity, reads the
 * selected item id of the bottom navigation from the activity's binding, and passes setHomeMode
 * true only when that id is the home fragment's.
 */
package androidx.activity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import it.galremex.changercloud.MainActivity;
import it.galremex.changercloud.R;

/**
 * A Runnable of one of R8's lambda groups; kind 16 is the one MainActivity.updateVisibility posts on the
 * bottom navigation once the live wallpaper runs and the content is shown: once the content is laid
 * out, the info panel is put in the state of the selected tab (shown on the Home tab only, as
 * NavDestinationListener does on each destination change). setHomeMode returns at once when the
 * panel is already in that state.
 */
public final class TabStateRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TabStateRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds other than 16 match no case, so run returns without doing anything.
        switch (kind) {
            case 16: {
                // For kind 16, target has to be a MainActivity, or this cast throws
                // ClassCastException.
                MainActivity activity = (MainActivity) target;
                BottomNavigationView navigationView = (BottomNavigationView) activity.binding.contentMain.b;
                activity.setHomeMode(navigationView.getSelectedItemId() == R.id.homeFragment);
                break;
            }
        }
    }
}
