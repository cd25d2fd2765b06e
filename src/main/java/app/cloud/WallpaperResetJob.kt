/*
 * Clears the controller's homeLoaded and lockLoaded flags, then runs applyWallpaper with false on
 * Dispatchers.IO. The caller stays suspended until that call returns.
 */
package app.cloud

import it.galremex.changercloud.service.SetWallpaperController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WallpaperResetJob(
    private val controller: SetWallpaperController, private val thread: ThreadGuard,
    private val eventType: ChangeEventType
) {
    suspend fun run() {
        controller.homeLoaded = false
        controller.lockLoaded = false
        withContext(Dispatchers.IO) {
            controller.applyWallpaper(false, thread, eventType)
        }
    }

}
