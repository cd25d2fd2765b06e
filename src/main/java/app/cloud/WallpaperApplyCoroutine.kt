/*
 * Reloads one screen's wallpapers as a suspend function. invoke switches to Dispatchers.IO, calls
 * loadWallpapers with the stored run, screen, profile id and onLoaded, and resumes the caller when
 * that call returns.
 */
package app.cloud

import it.galremex.changercloud.service.SetWallpaperController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Launched by WallpaperNetworkCallback once a network is available: loads the screen's wallpapers
 * again for the same run (thread), screen, profile and onLoaded step.
 */
class WallpaperApplyCoroutine(
    private val controller: SetWallpaperController, private val thread: ThreadGuard, private val isHome: Boolean,
    private val profileId: Long?, private val onLoaded: (() -> Unit)?, completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Cancelling the calling coroutine also cancels the withContext block.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The controller's scope runs on the main thread; loading lists cloud folders with blocking
        // calls, so it runs on the IO dispatcher, as the change run does.
        withContext(Dispatchers.IO) { controller.loadWallpapers(thread, isHome, profileId, onLoaded) }
    }
}
