/*
 * Wraps two unrelated actions behind one no-argument callback, and each constructor fixes which
 * action runs. With tag 0, an enabled flag queues a profile update on a new single-thread
 * executor, and the activity finishes either way. With tag 1, the renderer swaps its prepared
 * state in and requests a render. It then releases the old state, announces the new one unless
 * silent, and applies any pending update once.
 */
package app.profile.ui

import android.content.Context
import it.galremex.changercloud.ManageProfileActivity
import it.galremex.changercloud.render.MuzeiBlurRenderer
import java.util.concurrent.Executors
import app.cloud.ProfileUpdateLambda
import data.ProfileRepository
import rendering.RendererCallbacks
import app.render.RenderEvent
import app.render.RenderState
import app.render.WallpaperEvents
import app.ui.list.DatabaseRunnable

class ProfileRefreshAction private constructor(
    val target: Any,
    val enabled: Boolean,
    val tag: Int
) : () -> Unit {

    constructor(activity: ManageProfileActivity, enabled: Boolean) : this(activity, enabled, 0)

    constructor(renderer: MuzeiBlurRenderer, enabled: Boolean) : this(renderer, enabled, 1)

    override fun invoke() {
        when (tag) {
            0 -> {
                if (enabled) {
                    val activity = target as ManageProfileActivity
                    val evt = activity.wallpaperEventService
                    val profileId = activity.profileId
                    val store = ProfileRepository(evt.context as Context, 2)
                    val update = ProfileUpdateLambda(evt, profileId)
                    // Calling `shutdown` right after `execute` still lets the queued task finish,
                    // so each call creates and discards its own executor.
                    Executors.newSingleThreadExecutor().apply {
                        execute(DatabaseRunnable(store, profileId, update, 2))
                        shutdown()
                    }
                }
                (target as ManageProfileActivity).finish()
            }
            else -> {
                val renderer = target as MuzeiBlurRenderer
                // swap in the prepared state and release the old one
                val currentState = renderer.current
                renderer.current = renderer.next
                // The fresh next state is built with the id of the state being replaced.
                renderer.next = RenderState(renderer, currentState.id)
                (renderer.callbacks as RendererCallbacks).requestRender()
                // The old state is released only after it has been swapped out and a render
                // requested.
                currentState.release()
                if (!renderer.silent) {
                    val bus = WallpaperEvents.instance
                    bus.post(RenderEvent(renderer.current.id))
                }
                System.gc()
                val pendingOffset = renderer.pendingUpdate
                if (pendingOffset != null) {
                    // The field is cleared before `applyUpdate`, so this swap applies the pending
                    // value once.
                    renderer.pendingUpdate = null
                    renderer.applyUpdate(pendingOffset, enabled)
                }
            }
        }
    }
}
