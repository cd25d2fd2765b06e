/*
 * Ties the mode-1 collection of a flow to a lifecycle: launch builds one LockWallpaperCollector
 * and reruns its collect each time the owner reaches minState. launch must be called from a
 * coroutine, and that coroutine stays suspended here until the lifecycle is destroyed.
 */
package app.profile.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import it.galremex.changercloud.MainActivity
import kotlinx.coroutines.flow.Flow

class LockWallpaperLauncher(
    val lifecycleOwner: LifecycleOwner,
    val minState: Lifecycle.State,
    val flow: Flow<Any?>,
    val activity: MainActivity
) {
    suspend fun launch() {
        val lifecycle = lifecycleOwner.lifecycle
        // One collector serves every restart; each restart calls collect again, which subscribes
        // to the flow afresh.
        val collector = LockWallpaperCollector(flow, activity)
        // Collection starts each time the lifecycle reaches minState and is cancelled when it
        // drops below; this suspends until destroyed.
        lifecycle.repeatOnLifecycle(minState) {
            collector.collect()
        }
    }
}
