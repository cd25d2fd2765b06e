// Stand-in for navui.NavItemSelectedListener: the item-selected listener that
// androidx.navigation.ui.NavigationUI.setupWithNavController(NavigationBarView, NavController) installs (kind 3 of an
// R8-merged lambda class); a selected item navigates through NavigationUI.onNavDestinationSelected.
package navui;

import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationBarView;

public final class NavItemSelectedListener implements NavigationBarView.OnItemSelectedListener {
    public final int kind;
    public final NavController navController;

    public NavItemSelectedListener(int kind, NavController navController) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) { return NavigationUI.onNavDestinationSelected(item, navController); }
}
