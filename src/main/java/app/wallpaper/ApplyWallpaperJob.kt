package app.wallpaper

import app.render.RenderJob
import app.settings.ChangeRequest
import app.ui.list.CallbackRunnable
import it.galremex.changercloud.render.RenderController
import it.galremex.changercloud.service.ChangerWallpaperService

// Loads the home or lock source and posts a render job to the wallpaper engine.
internal suspend fun applyWallpaperJob(controller: RenderController, change: ChangeRequest) {
    // The lock source is used only in lock mode after a change. Otherwise the home source is
    // loaded.
    val source =
        if (!controller.lockMode || !controller.hasChanged()) controller.homeSource()
        else controller.lockSource()
    (controller.callbacks as ChangerWallpaperService.MyWallpaperEngine)
        .post(CallbackRunnable(RenderJob(controller, change, source, 1), 5))
}
