/*
 * Runs on the GL thread as a no-argument function. invoke either gives the new loader straight to
 * the renderer or leaves it in controller.source for later.
 */
package app.render

import app.wallpaper.ReloadType
import it.galremex.changercloud.render.RenderController
import wallpaper.render.UriBitmapLoader

/**
 * The GL-thread half of a RenderController reload (kind 1, the job applyWallpaperJob queues on the
 * engine): while the wallpaper is visible the renderer takes the new source at once; while it is
 * hidden the source waits in controller.source, and RenderControllerAction kind 1 hands it over once the
 * wallpaper is visible again. The first image (STARTUP) is shown without a crossfade.
 */
class RenderJob(
    val controller: RenderController,
    val change: ReloadType,
    val source: UriBitmapLoader,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        if (controller.visible) {
            // The flag is true only for STARTUP, so the first image appears at once and every
            // later reload crossfades.
            controller.renderer.applyUpdate(source, change == ReloadType.STARTUP)
        } else {
            // This overwrites any source already waiting, so of several reloads made while hidden
            // only the last is shown.
            controller.source = source
        }
    }
}
