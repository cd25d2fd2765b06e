// Stand-in for fragments.ListBackStackOperator: navigation-fragment's FragmentNavigator, which it extends.
// MultiTaskCallback kind 1 (its attachObservers view-lifecycle observer, navigation 2.5+) reads two private members,
// declared here: pendingOps (fragment tag, pop flag) and the fragmentViewObserver factory.
package fragments

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.FragmentNavigator

abstract class ListBackStackOperator(context: Context, manager: FragmentManager, containerId: Int) :
    FragmentNavigator(context, manager, containerId) {
    /**
     * Starts empty and nothing here adds to it; FragmentNavigator's own bookkeeping never writes
     * it.
     */
    @JvmField
    val pendingOperations = ArrayList<Pair<String, Boolean>>()

    abstract val viewObserverFactory: (NavBackStackEntry) -> LifecycleEventObserver
}
