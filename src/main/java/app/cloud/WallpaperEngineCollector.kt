package app.cloud

import it.galremex.changercloud.service.ChangerWallpaperService
import app.events.ChangePreferenceEvent
import kotlinx.coroutines.flow.Flow

class WallpaperEngineCollector(private val flow: Flow<Any?>, private val engine: ChangerWallpaperService.MyWallpaperEngine) {
    suspend fun collect() {
        // Suspends until the flow completes, passing each emitted event to the engine.
        flow.collect { engine.handleEvent(it) }
    }

}

// The flow carries the app's events untyped: each one is a ChangePreferenceEvent for the engine
private fun ChangerWallpaperService.MyWallpaperEngine.handleEvent(event: Any?) = handleEvent(event as ChangePreferenceEvent)
