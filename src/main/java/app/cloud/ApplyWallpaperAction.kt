/*
 * Defers a call to SetWallpaperController.applyWallpaper with the thread guard and event type.
 * Scope 0 passes true as the first argument, and any other scope passes false.
 */
package app.cloud

import it.galremex.changercloud.service.SetWallpaperController

class ApplyWallpaperAction(
    private val controller: SetWallpaperController, private val thread: ThreadGuard,
    private val eventType: ChangeEventType, private val scope: Int
) : () -> Unit {
    override fun invoke() {
        when (scope) {
            0 -> controller.applyWallpaper(true, thread, eventType)
            else -> controller.applyWallpaper(false, thread, eventType)
        }
    }

}
