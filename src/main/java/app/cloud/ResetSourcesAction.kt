/*
 * Runs one reload against the controller, chosen by kind, and when that reload calls back it
 * starts a change with the event's type.
 */
package app.cloud

import app.events.ChangePreferenceEvent
import it.galremex.changercloud.service.SetWallpaperController

/**
 * Reacts to a profile event in the engine. Kind 0: the chosen profiles changed, so both are loaded
 * again before a change. Kinds 1 (home) and 2 (lock): that screen's profile was edited, so its
 * listed and cached wallpapers are dropped and the profile is loaded again before a change.
 */
class ResetSourcesAction(
    val controller: SetWallpaperController,
    val event: ChangePreferenceEvent,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            controller.loadCurrentProfiles { controller.changeWallpaper(event.type) }
        } else {
            val isHome = kind == 1
            // Both lists are replaced before loadProfile, so the reload starts from empty lists
            // for that screen. Any kind other than 0 or 1, such as 2, clears the lock screen.
            controller.wpData.data(isHome).remoteList = ArrayList()
            controller.wpData.data(isHome).cachedList = emptyList()
            controller.loadProfile(isHome) { controller.changeWallpaper(event.type) }
        }
    }
}
