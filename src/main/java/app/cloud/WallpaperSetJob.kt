/*
 * Works like the refresh job, but for the false flag and gated by lockScreenEnabled. Wallpapers
 * are loaded, with ApplyWallpaperAction scope 1 as the follow-up, only when that setting is on and
 * sourceFor(false) is not empty. Otherwise applyWallpaper(false) runs at once.
 */
package app.cloud

import app.util.isEmptySource
import it.galremex.changercloud.service.SetWallpaperController

class WallpaperSetJob(
    private val controller: SetWallpaperController, private val thread: ThreadGuard,
    private val eventType: ChangeEventType
) {
    suspend fun run() {
        val config = controller.wpData
        if (config.lockScreenEnabled && !isEmptySource(config.sourceFor(false))) {
            controller.loadWallpapers(
                thread,
                false,
                null,
                ApplyWallpaperAction(controller, thread, eventType, 1)
            )
        } else {
            controller.applyWallpaper(false, thread, eventType)
        }
    }

}
