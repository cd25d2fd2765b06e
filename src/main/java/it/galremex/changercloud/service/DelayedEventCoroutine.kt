/*
 * Runs as a suspend block in a coroutine scope: it waits timeoutMs, then queues
 * WallpaperEngineTask kind 3 through the engine's queueEvent. delay is cancellable, so if the
 * coroutine's job is cancelled before the timeout, the task is never queued.
 */
package it.galremex.changercloud.service

import app.cloud.WallpaperEngineTask
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The double-tap timeout: after timeoutMs, clears the engine's awaitingTap on the GL thread.
 * completion is the slot of the compiled coroutine's continuation, unused here (the caller,
 * WallpaperGestureListener, passes null).
 */
class DelayedEventCoroutine(
    val timeoutMs: Long,
    val engine: ChangerWallpaperService.MyWallpaperEngine,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(timeoutMs)
        engine.queueEvent(WallpaperEngineTask(engine, 3))
    }
}
