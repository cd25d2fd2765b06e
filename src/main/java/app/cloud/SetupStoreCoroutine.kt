/*
 * Wraps WallpaperSetJob as a suspend function over a coroutine scope. Each invoke builds a new job
 * from the stored controller, ThreadGuard and event type, and suspends on its run.
 */
package app.cloud

import it.galremex.changercloud.service.SetWallpaperController
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Lock-screen step of a wallpaper change, launched by WallpaperSetupCoroutine: see WallpaperSetJob. */
class SetupStoreCoroutine(
    private val controller: SetWallpaperController, private val thread: ThreadGuard,
    private val eventType: ChangeEventType, completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = WallpaperSetJob(controller, thread, eventType).run()
}
