// Stand-in for app.lambda.NavController: androidx.navigation.NavController. It extends the real NavHostController,
// so its public members (navigatorProvider, setGraph, saveState, backStack) are the real ones. DispatchLambda
// type 4 (navigation-fragment's NavHostFragment.navHostController, inlined with NavController.restoreState) and
// MultiTaskCallback kind 0 touch its private state as navigation 2.4+ lays it out; this build has navigation
// 2.3.5, where that state is private or absent, so it is declared here for those kinds, which no job runs.
package app.lambda

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavInflater
import java.util.Deque

open class NavController(context: Context) : androidx.navigation.NavHostController(context) {
    @JvmField
    val context: Context = context

    @JvmField
    var lifecycleOwner: LifecycleOwner? = null

    /**
     * Unset until assigned, so an early read throws; the library's controller builds its observer
     * at construction.
     */
    lateinit var lifecycleObserver: LifecycleObserver

    @JvmField
    var viewModel: NavControllerViewModel? = null

    /**
     * Moves only when callers set it; the library's controller follows the host's lifecycle
     * events.
     */
    @JvmField
    var hostLifecycleState: Lifecycle.State = Lifecycle.State.INITIALIZED

    @JvmField
    var navigatorStateToRestore: Bundle? = null

    @JvmField
    var backStackToRestore: Array<Parcelable>? = null

    @JvmField
    val backStackStates = LinkedHashMap<String, app.collections.ArrayDeque<NavBackStackEntryState>>()

    @JvmField
    val backStackMap = LinkedHashMap<Int, String?>()

    @JvmField
    var deepLinkHandled = false

    @JvmField
    val navInflaterLazy: Lazy<NavInflater> = lazy { NavInflater(context, navigatorProvider) }

    val backQueue: Deque<NavBackStackEntry>
        get() = backStack

    fun hostLifecycleState(): Lifecycle.State = hostLifecycleState
}
