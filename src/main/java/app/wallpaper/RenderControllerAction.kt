/*
 * RenderControllerAction turns a kind into one of these lambdas and runs it on each invoke. Kind 0
 * therefore yields a fresh Handler on every call, and that Handler is the invoke result. The
 * release branch reads source into a local first, so the null check and the release see the same
 * value. That branch calls renderer.release with recycleSource false and returns Unit.
 */
package app.wallpaper

import android.os.Handler
import android.os.Looper
import it.galremex.changercloud.render.RenderController

// Kind 0 creates a main-looper handler; any other kind releases the current source.
internal fun RenderController.controllerAction(kind: Int): () -> Any = when (kind) {
    0 -> {
        { Handler(Looper.getMainLooper(), ReloadHandlerCallback(this)) }
    }
    else -> {
        {
            val source = this.source
            if (source != null) {
                // The field is cleared before release, so this controller no longer hands out a
                // released source.
                this.source = null
                renderer.release(source, recycleSource = false)
            }
            // Returns Unit so both branches fit the () -> Any signature.
            Unit
        }
    }
}

/**
 * The two lambdas above as the class RenderController and the engine build: kind 0 is the
 * initializer of RenderController.handler, kind 1 hands the source queued while the wallpaper was
 * hidden to the renderer once it is visible.
 */
class RenderControllerAction(val controller: RenderController, val kind: Int) : () -> Any {
    override fun invoke(): Any = controller.controllerAction(kind)()
}
