package app.cloud

import app.util.isEmptySource
import it.galremex.changercloud.service.SetWallpaperController
import app.cloud.ThreadGuard as SyncTask
import app.cloud.ChangeEventType as WallpaperStore

class WallpaperRefreshJob(
    private val controller: SetWallpaperController, private val settings: SyncTask,
    private val listener: WallpaperStore
) {
    suspend fun run() {
        // With an empty source for true, nothing is loaded and the wallpaper is applied at once;
        // otherwise applying runs after loading.
        val skipLoading = isEmptySource(controller.config.sourceFor(true))
        if (!skipLoading) {
            controller.loadWallpaper(
                settings,
                true,
                null,
                ApplyWallpaperAction(controller, settings, listener, 0)
            )
        } else {
            controller.applyWallpaper(true, settings, listener)
        }
    }

}
