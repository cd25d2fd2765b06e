/*
 * Matches each changed key against the renderer's current effect keys and asks the controller for
 * a reload when one matches.
 */
package app.wallpaper

import android.content.SharedPreferences
import it.galremex.changercloud.render.RenderController

/**
 * Reloads the controller's images (debounced) when a new wallpaper was set or an effect of the
 * current mode (home or lock) changed; a new dim amount is handed to the renderer first.
 */
class PreferenceListener(val controller: RenderController) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        val renderer = controller.renderer
        when (key) {
            renderer.dimKey -> {
                // 128 is the fallback when the preference is absent, for example after it was
                // removed.
                renderer.dimAmount = prefs.getInt(key, 128)
                controller.scheduleReload()
            }
            // Any other key matches no branch and is ignored.
            renderer.blurKey, renderer.greyKey, "last_time_set" -> controller.scheduleReload()
        }
    }
}
