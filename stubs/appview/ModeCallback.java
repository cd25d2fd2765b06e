// Stand-in for appview.ModeCallback: androidx.appcompat.view.ActionMode.Callback, whose methods R8 renamed
// (createActionMode = onCreateActionMode, prepareActionMode = onPrepareActionMode, clickActionItem =
// onActionItemClicked, destroyActionMode = onDestroyActionMode); each real callback hands on to them, with the menu
// as a SupportMenu.
package appview;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;
import androidx.core.internal.view.SupportMenu;

public interface ModeCallback extends ActionMode.Callback {
    boolean createActionMode(ActionMode mode, SupportMenu menu);

    boolean prepareActionMode(ActionMode mode, SupportMenu menu);

    boolean clickActionItem(ActionMode mode, MenuItem item);

    void destroyActionMode(ActionMode mode);

    @Override
    default boolean onCreateActionMode(ActionMode mode, Menu menu) { return createActionMode(mode, (SupportMenu) menu); }

    @Override
    default boolean onPrepareActionMode(ActionMode mode, Menu menu) { return prepareActionMode(mode, (SupportMenu) menu); }

    @Override
    default boolean onActionItemClicked(ActionMode mode, MenuItem item) { return clickActionItem(mode, item); }

    @Override
    default void onDestroyActionMode(ActionMode mode) { destroyActionMode(mode); }
}
