/*
 * Feeds each value of a flow to a new MainStateCallback in mode 1. collect suspends until the flow
 * completes or is cancelled.
 */
package app.profile.ui

import it.galremex.changercloud.MainActivity
import kotlinx.coroutines.flow.Flow

class LockWallpaperCollector(
    val flow: Flow<Any?>,
    val activity: MainActivity
) {
    suspend fun collect() {
        // Every emission is handled by MainStateCallback in mode 1.
        flow.collect(MainStateCallback(activity, 1))
    }
}
