/*
 * Compares the lock-screen and home profile ids stored in the app's preferences and records the
 * result on the controller.
 */
package app.wallpaper

import app.preferences.Prefs
import it.galremex.changercloud.render.RealRenderController

/**
 * Startup work of a RealRenderController, off the main thread (kind 0): notes whether the lock
 * screen has a profile of its own, which makes lock mode show the lock image.
 */
class LockProfileCheck(val controller: RealRenderController, val kind: Int) : Runnable {
    override fun run() {
        val prefs = Prefs.getSharedPreferences(controller.context)
        val lockProfile = prefs.getLong("current_profile_lockscreen", -1L)
        // -1 means unset. Lock 5 with home 3 gives true; lock 5 with home 5, or lock -1, gives
        // false.
        controller.separateLockProfile = lockProfile != -1L && lockProfile != prefs.getLong("current_profile", -1L)
    }
}
