/*
 * collect() feeds the flow's events to the engine through a WallpaperEngineCollector, but only
 * while the owner's lifecycle is at least lifecycleState. repeatOnLifecycle restarts collection
 * each time that state is reached and cancels it when the lifecycle falls below. The call suspends
 * until the lifecycle is destroyed.
 */
package app.cloud

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import it.galremex.changercloud.service.ChangerWallpaperService
import kotlinx.coroutines.flow.Flow

class LifecycleWallpaperCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val engine: ChangerWallpaperService.MyWallpaperEngine
) {
    suspend fun collect() {
        val collector: WallpaperEngineCollector = WallpaperEngineCollector(flow, engine)
        lifecycleOwner.lifecycle.repeatOnLifecycle(lifecycleState) { collector.collect() }
    }

}
