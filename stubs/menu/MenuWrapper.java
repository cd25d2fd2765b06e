// Stand-in for menu.MenuWrapper: androidx.appcompat.view.menu.MenuWrapperICS.
package menu;

import android.content.Context;

import androidx.appcompat.view.menu.MenuWrapperICS;

public class MenuWrapper extends MenuWrapperICS {
    public MenuWrapper(Context context, MenuModel menu) {
        super(context, menu);
    }
}
