package app.wallpaper

import app.render.RenderJob
import app.ui.list.CallbackRunnable
import it.galremex.changercloud.render.RenderController
import it.galremex.changercloud.service.ChangerWallpaperService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Loads the home or lock source and posts a render job to the wallpaper engine.
internal suspend fun applyWallpaperJob(controller: RenderController, change: ReloadType) {
    // The lock source is used only in lock mode, when the lock screen has a profile of its own.
    // Otherwise the home source is loaded.
    val source =
        if (!controller.lockMode || !controller.hasSeparateLockProfile()) controller.getHomeLoader()
        else controller.getLockLoader()
    (controller.callbacks as ChangerWallpaperService.MyWallpaperEngine)
        .queueEvent(CallbackRunnable(RenderJob(controller, change, source, 1), 5))
}

/**
 * The coroutine RenderController.reload launches on the main dispatcher: applyWallpaperJob for the
 * controller and the reload reason. completion is the slot of the compiled coroutine's continuation,
 * unused here (the caller passes null).
 */
class ApplyWallpaperJob(
    val controller: RenderController,
    val reloadType: ReloadType,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = applyWallpaperJob(controller, reloadType)
}
