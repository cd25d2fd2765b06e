// Stand-in for entries.BackStackEntryFactory: NavBackStackEntry.Companion.create (navigation 2.4+). In this build's
// navigation 2.3.5 the NavBackStackEntry constructor is package-private, so create cannot hand on; MultiTaskCallback
// kind 0, the library lambda that calls it, is run by no job.
package entries

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import app.lambda.NavControllerViewModel

object BackStackEntryFactory {
    /**
     * Always throws, ignoring every argument; navigation's create returns a new entry.
     */
    @JvmStatic
    fun create(
        context: Context,
        destination: NavDestination,
        arguments: Bundle?,
        hostLifecycleState: Lifecycle.State,
        viewModel: NavControllerViewModel?
    ): NavBackStackEntry = throw UnsupportedOperationException("NavBackStackEntry cannot be built outside navigation 2.3.5")
}
