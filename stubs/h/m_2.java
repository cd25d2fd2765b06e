// Stand-in for h.m_2: androidx.appcompat.view.menu.MenuBuilder.Callback, which it extends; R8 named its methods a
// (onMenuItemSelected) and i (onMenuModeChange), and the real callbacks hand on to them.
package h;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public interface m_2 extends MenuBuilder.Callback {
    boolean a(o_2 menu, MenuItem item);

    void i(o_2 menu);

    @Override
    default boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) { return a((o_2) menu, item); }

    @Override
    default void onMenuModeChange(MenuBuilder menu) { i((o_2) menu); }
}
