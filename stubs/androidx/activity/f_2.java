// Stand-in for androidx.activity.f_2: R8's merge of SavedStateRegistry.SavedStateProvider lambdas. The kinds
// DispatchLambda (type 4, navigation-fragment's NavHostFragment internals) registers: 3 is
// { navController.saveState() ?: Bundle.EMPTY }, 4 is { bundleOf(graphId) }. Each hands on to the real member
// (NavController.saveState, NavHostFragment.onSaveInstanceState, which writes the graph id).
package androidx.activity;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.savedstate.SavedStateRegistry;

public final class f_2 implements SavedStateRegistry.SavedStateProvider {
    public final int kind;
    public final Object value;

    public f_2(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Bundle saveState() {
        // A null from NavController.saveState is returned as it is, where NavHostFragment's
        // provider gives Bundle.EMPTY.
        if (kind == 3) return ((NavController) value).saveState();
        Bundle state = new Bundle();
        ((NavHostFragment) value).onSaveInstanceState(state);
        return state;
    }
}
