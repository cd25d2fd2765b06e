// Stand-in for appview.ModeCallback: androidx.appcompat.view.ActionMode.Callback, whose methods R8 renamed
// (createActionMode = onCreateActionMode, prepareActionMode = onPrepareActionMode, clickActionItem =
// onActionItemClicked, destroyActionMode = onDestroyActionMode); each real callback hands on to them, with the mode
// and menu under their stand-in names.
package appview;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import menu.MenuModel;

public interface ModeCallback extends ActionMode.Callback {
    boolean createActionMode(CompatActionMode mode, MenuModel menu);

    boolean prepareActionMode(CompatActionMode mode, MenuModel menu);

    boolean clickActionItem(CompatActionMode mode, MenuItem item);

    void destroyActionMode(CompatActionMode mode);

    @Override
    default boolean onCreateActionMode(ActionMode mode, Menu menu) { return createActionMode((CompatActionMode) mode, (MenuModel) menu); }

    @Override
    default boolean onPrepareActionMode(ActionMode mode, Menu menu) { return prepareActionMode((CompatActionMode) mode, (MenuModel) menu); }

    @Override
    default boolean onActionItemClicked(ActionMode mode, MenuItem item) { return clickActionItem((CompatActionMode) mode, item); }

    @Override
    default void onDestroyActionMode(ActionMode mode) { destroyActionMode((CompatActionMode) mode); }
}
