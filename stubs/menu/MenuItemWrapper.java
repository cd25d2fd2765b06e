// Stand-in for menu.MenuItemWrapper: androidx.appcompat.view.menu.MenuItemWrapperICS.
package menu;

import android.content.Context;

import androidx.appcompat.view.menu.MenuItemWrapperICS;

import menusupport.CompatMenuItem;

public class MenuItemWrapper extends MenuItemWrapperICS {
    public MenuItemWrapper(Context context, CompatMenuItem item) {
        super(context, item);
    }
}
