/*
 * Turns a delayed handler message into a controller reload, and only a message whose what is 0
 * triggers one.
 */
package app.wallpaper

import android.os.Handler
import android.os.Message
import it.galremex.changercloud.render.RenderController

/**
 * The callback of RenderController's reload handler: message 0, which scheduleReload sends 250 ms
 * after the last preference change, reloads the controller's images.
 */
class ReloadHandlerCallback(val controller: RenderController) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == 0) {
            controller.reload(ReloadType.PREFERENCES_CHANGED)
        }
        // Returning true marks every message as handled, so the Handler's own handleMessage never
        // runs, even for other codes.
        return true
    }
}
