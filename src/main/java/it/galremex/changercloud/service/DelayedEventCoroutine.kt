package it.galremex.changercloud.service

import app.cloud.WallpaperEngineTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The double-tap timeout: after timeoutMs, clears the engine's awaitingTap on the GL thread.
 */
class DelayedEventCoroutine(
    val timeoutMs: Long,
    val engine: ChangerWallpaperService.MyWallpaperEngine
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(timeoutMs)
        engine.queueEvent(WallpaperEngineTask(engine, 3))
    }
}
