package app.cloud

import app.util.isEmptySource
import it.galremex.changercloud.service.SetWallpaperController
import app.cloud.ThreadGuard as SyncTask
import app.cloud.ChangeEventType as WallpaperStore

class WallpaperSetJob(
    private val controller: SetWallpaperController, private val settings: SyncTask,
    private val listener: WallpaperStore
) {
    suspend fun run() {
        val config = controller.config
        // Loads first only when the lock screen is enabled and the source for false is non-empty;
        // otherwise applies with false straight away.
        if (config.lockScreenEnabled && !isEmptySource(config.sourceFor(false))) {
            controller.loadWallpaper(
                settings,
                false,
                null,
                ApplyWallpaperAction(controller, settings, listener, 1)
            )
        } else {
            controller.applyWallpaper(false, settings, listener)
        }
    }

}
