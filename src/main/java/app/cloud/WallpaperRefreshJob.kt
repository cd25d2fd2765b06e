/*
 * Runs the true-flag side. If sourceFor(true) is not empty, it calls loadWallpapers and passes
 * ApplyWallpaperAction with scope 0 as the follow-up action. An empty source skips loading and
 * applies directly.
 */
package app.cloud

import app.util.isEmptySource
import it.galremex.changercloud.service.SetWallpaperController

class WallpaperRefreshJob(
    private val controller: SetWallpaperController, private val thread: ThreadGuard,
    private val eventType: ChangeEventType
) {
    suspend fun run() {
        val skipLoading = isEmptySource(controller.wpData.sourceFor(true))
        if (!skipLoading) {
            controller.loadWallpapers(
                thread,
                true,
                null,
                ApplyWallpaperAction(controller, thread, eventType, 0)
            )
        } else {
            controller.applyWallpaper(true, thread, eventType)
        }
    }

}
