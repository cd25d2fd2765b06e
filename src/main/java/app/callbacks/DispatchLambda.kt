/*
 * Packs several unrelated deferred jobs behind one no-argument function, picking the job by the
 * integer type fixed at construction and casting target to whatever that job needs. invoke sends
 * types 0, 7, 9 and 10 to runAction and returns Unit for them. Types 2 to 6 instead return a built
 * object: the result of w0_2.e, a NavInflater, a fully wired NavHostController, a compiled SQL
 * statement or a configured open helper. Any other type hands target back unchanged. A target that
 * does not fit its type fails with a ClassCastException only when invoke runs.
 */
package app.callbacks

import android.database.sqlite.SQLiteOpenHelper
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.f_2
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.w0_2
import androidx.navigation.fragment.NavHostFragment
import app.cloud.ChangeEventType
import app.collections.ArrayDeque
import app.database.DatabaseConfig
import app.database.FrameworkSQLiteOpenHelper
import app.lambda.NavBackStackEntryState
import app.lambda.NavController
import app.lambda.NavControllerViewModel
import app.lambda.NavHostController
import androidx.navigation.NavInflater
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import app.query.QueryHolder
import androidx.room.RoomDatabase
import androidx.lifecycle.ViewModelProvider
import app.tasks.OpenHelperCallback
import app.profile.ui.ProfileInitTask as ActivityRunnable
import it.galremex.changercloud.ManageProfileActivity
import it.galremex.changercloud.R
import it.galremex.changercloud.service.SetWallpaperController
import java.io.File

/**
 * type selects the branch in both invoke and runAction, so the two when blocks must agree on which
 * numbers are actions; target is the only input, and the class it must have depends on type.
 */
class DispatchLambda (
    private val type: Int,
    private val target: Any?
) : Function0<Any?> {

    /**
     * Action types return Unit so every call still yields a value of Any?, while builder types
     * return the object they create.
     */
    override fun invoke(): Any? = when (type) {
        0 -> {
            runAction()
            Unit
        }
        2 -> {
            val t = target as ViewModelStoreOwner
            w0_2.e(t)
        }
        3 -> {
            val navController = target as NavController
            // A new NavInflater is built from the controller's context and navigator provider on
            // every call; nothing is cached here.
            navController.run { NavInflater(navController.context, navController.navigatorProvider) }
        }
        4 -> {
            createNavController()
        }
        5 -> {
            compileStatement()
        }
        6 -> {
            createOpenHelper()
        }
        7 -> {
            runAction()
            Unit
        }
        9 -> {
            runAction()
            Unit
        }
        10 -> {
            runAction()
            Unit
        }
        else -> {
            // Types 1, 8 and any unlisted number return target itself, so the lambda then acts as
            // a constant supplier.
            target
        }
    }

    /**
     * Reached only from invoke with type 0, 7, 9 or 10, so the else branch serves type 10 and
     * needs target to be a Function0 whose result is dropped.
     */
    private fun runAction() {
        when (type) {
            0 -> {
                target as CreateLambda
                throw NullPointerException()
            }
            7 -> {
                val activity = target as ManageProfileActivity
                // A loaded profile gets its follow-up work posted to the UI thread as a
                // ProfileInitTask; otherwise loadProfile is started instead.
                if (activity.isProfileLoaded) {
                    activity.runOnUiThread(ActivityRunnable(activity, 4))
                } else {
                    activity.loadProfile()
                }
            }
            // Type 9 asks the controller for a wallpaper change marked with the SERVICE event
            // type.
            9 -> {
                (target as SetWallpaperController).changeWallpaper(ChangeEventType.SERVICE)
            }
            else -> {
                (target as Function0<*>).invoke()
            }
        }
    }

    /**
     * Wires a controller for the fragment in a fixed order: lifecycle owner, view model, dialog
     * and fragment navigators, restored state, save providers and, last, the graph. The view model
     * must be set while the back queue is still empty. The restored navigator state and back stack
     * must be in place before setGraph, which consumes them.
     */
    private fun createNavController(): NavController {
        val fragment = target as NavHostFragment
        // The context is read first, so an unattached fragment fails before any wiring is done.
        val context = fragment.context
            ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
        val navController: NavController = NavHostController(context)
        // Moves the lifecycle observer from any earlier owner to the fragment so it is not left on
        // two lifecycles; when the old owner is null the removal is skipped.
        if (fragment != navController.lifecycleOwner) {
            val observer = navController.lifecycleObserver
            navController.lifecycleOwner?.lifecycle?.removeObserver(observer)
            navController.lifecycleOwner = fragment
            fragment.lifecycle.addObserver(observer)
        }
        val viewModelStore = fragment.viewModelStore
        val factory = NavControllerViewModel.FACTORY
        // Both lookups use the same store and factory, so they return the same cached instance,
        // and the instance assigned below is the one compared here.
        if (navController.viewModel != ViewModelProvider(viewModelStore, factory).get(NavControllerViewModel::class.java) as NavControllerViewModel) {
            // Swapping the view model is refused once the back queue holds entries.
            if (!navController.backQueue.isEmpty()) {
                throw IllegalStateException("ViewModelStore should be set before setGraph call")
            }
            navController.viewModel = ViewModelProvider(viewModelStore, factory).get(NavControllerViewModel::class.java) as NavControllerViewModel
        }
        val dialogNavigator = DialogFragmentNavigator(fragment.requireContext(), fragment.childFragmentManager)
        val navigatorProvider = navController.navigatorProvider
        // The dialog navigator and the fragment navigator both use the fragment's child fragment
        // manager.
        navigatorProvider.addNavigator(dialogNavigator)
        val context2 = fragment.requireContext()
        val childFragmentManager = fragment.childFragmentManager
        val id = fragment.id
        // Fragments without an id fall back to the default container
        val containerId = if (id == 0 || id == -1) R.id.nav_host_fragment_container else id
        // For example an id of 0 sends fragment transactions into nav_host_fragment_container,
        // while an id of 42 uses 42 itself.
        navigatorProvider.addNavigator(FragmentNavigator(context2, childFragmentManager, containerId))

        // Restore the controller state saved by the provider registered below
        val savedState = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
        if (savedState != null) {
            // The class loader is set before any parcelable is read so the saved
            // NavBackStackEntryState objects can be unmarshalled.
            savedState.setClassLoader(context.classLoader)
            navController.navigatorStateToRestore = savedState.getBundle("android-support-nav:controller:navigatorState")
            navController.backStackToRestore = savedState.getParcelableArray("android-support-nav:controller:backStack")
            val backStackStates = navController.backStackStates
            // Clearing first makes the restored states replace any that are already held rather
            // than merge with them.
            backStackStates.clear()
            val destIds = savedState.getIntArray("android-support-nav:controller:backStackDestIds")
            val backStackIds = savedState.getStringArrayList("android-support-nav:controller:backStackIds")
            // The two lists are parallel: destIds [5, 9] with backStackIds ["a", "b"] maps 5 to
            // "a" and 9 to "b". backStackIds must be at least as long as destIds, or the indexed
            // read throws.
            if (destIds != null && backStackIds != null) {
                var index = 0
                for (destId in destIds) {
                    navController.backStackMap.put(destId, backStackIds[index])
                    index++
                }
            }
            val stateIds = savedState.getStringArrayList("android-support-nav:controller:backStackStates")
            if (stateIds != null) {
                for (stateId in stateIds) {
                    // Each saved state id keeps its entries under a key that ends with that id;
                    // when the array is missing, that id is skipped.
                    val parcelableArray = savedState.getParcelableArray("android-support-nav:controller:backStackStates:$stateId")
                    if (parcelableArray != null) {
                        val length = parcelableArray.size
                        val entries = ArrayDeque<NavBackStackEntryState>(0)
                        val elementData: Array<Any?>
                        // The deque's backing array is sized to the saved length, and the shared
                        // empty constant is used when there are no entries.
                        if (length == 0) {
                            elementData = ArrayDeque.EMPTY_ELEMENT_DATA
                        } else {
                            if (length <= 0) {
                                throw IllegalArgumentException("Illegal Capacity: $length")
                            }
                            elementData = arrayOfNulls(length)
                        }
                        entries.elementData = elementData
                        val iterator = parcelableArray.iterator()
                        while (iterator.hasNext()) {
                            // Every element must be a NavBackStackEntryState, and the array order
                            // becomes the deque order from front to back.
                            val parcelable = iterator.next() as Parcelable
                            entries.addLast(parcelable as NavBackStackEntryState)
                        }
                        backStackStates.put(stateId, entries)
                    }
                }
            }
            // getBoolean gives false when the key is absent.
            navController.deepLinkHandled = savedState.getBoolean("android-support-nav:controller:deepLinkHandled")
        }
        // Registering under the key that was just consumed makes the controller's state be saved
        // again under that same key.
        fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState", f_2(3, navController))
        val graphIdState = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
        // A graph id saved earlier overrides whatever value the fragment field held.
        if (graphIdState != null) {
            fragment.graphId = graphIdState.getInt("android-support-nav:fragment:graphId")
        }
        fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId", f_2(4, fragment))
        val graphId = fragment.graphId
        val navInflater = navController.navInflaterLazy
        // A graph id that was restored or already set wins. Otherwise the id from the arguments is
        // used with the start destination args. If both are 0, no graph is set and the controller
        // is returned without one.
        if (graphId != 0) {
            navController.setGraph(navInflater.value.inflate(graphId), null)
        } else {
            val arguments = fragment.arguments
            // Missing arguments and a missing key both give 0.
            val argsGraphId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
            val startDestinationArgs: Bundle? = arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
            if (argsGraphId != 0) {
                navController.setGraph(navInflater.value.inflate(argsGraphId), startDestinationArgs)
            }
        }
        return navController
    }

    /**
     * Room's assertions run first, so the call throws on the main thread or inside a suspending
     * transaction before the writable database is opened.
     */
    private fun compileStatement(): Any {
        val bar = target as QueryHolder
        val sql = bar.sql
        val database = bar.database as RoomDatabase
        database.assertNotMainThread()
        database.assertNotSuspendingTransaction()
        return database.openHelper.writableDatabase.compileStatement(sql)
    }

    /**
     * With a name and useNoBackupDirectory set, the database file goes into the context's
     * no-backup directory by absolute path; otherwise config.name is passed to the helper as it
     * is.
     */
    private fun createOpenHelper(): SQLiteOpenHelper {
        val config = target as DatabaseConfig
        val helper: SQLiteOpenHelper
        if (config.name != null && config.useNoBackupDirectory) {
            // For the name "app.db" the path becomes the no-backup directory followed by /app.db.
            val file = File(config.context.noBackupFilesDir, config.name)
            helper = FrameworkSQLiteOpenHelper(
                config.context,
                file.absolutePath,
                OpenHelperCallback(25, null),
                config.callback,
                config.allowDataLossOnRecovery
            )
        } else {
            helper = FrameworkSQLiteOpenHelper(
                config.context,
                config.name,
                OpenHelperCallback(25, null),
                config.callback,
                config.allowDataLossOnRecovery
            )
        }
        // Write-ahead logging is applied after construction, on both branches.
        helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
        return helper
    }
}

// NavHostFragment keeps its graph id in a private field (R8 named it h; mGraphId in navigation-fragment 2.3.5), which
// type 4 reads and writes; it is reached by reflection.
private val graphIdField = NavHostFragment::class.java.getDeclaredField("mGraphId").apply { isAccessible = true }

/**
 * Reads and writes go through the reflected field, so they act directly on the value stored in the
 * fragment.
 */
private var NavHostFragment.graphId: Int
    get() = graphIdField.getInt(this)
    set(value) = graphIdField.setInt(this, value)
