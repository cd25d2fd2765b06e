package app.cloud

import it.galremex.changercloud.service.SetWallpaperController
import app.cloud.ThreadGuard as SyncTask
import app.cloud.ChangeEventType as WallpaperStore

/**
 * Deferred apply step: scope 0 applies with true, and every other scope applies with false.
 */
class ApplyWallpaperAction(
    private val controller: SetWallpaperController, private val settings: SyncTask,
    private val listener: WallpaperStore, private val scope: Int
) : () -> Unit {
    override fun invoke() {
        when (scope) {
            0 -> controller.applyWallpaper(true, settings, listener)
            else -> controller.applyWallpaper(false, settings, listener)
        }
    }

}
