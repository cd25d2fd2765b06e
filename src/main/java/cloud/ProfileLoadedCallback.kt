/*
 * Stores the loaded profile, which may be null, for the home or lock screen before running
 * onLoaded, so onLoaded already sees it. An argument that is not a ProfileEntity throws
 * ClassCastException.
 */
package cloud

import app.wallpaper2.ProfileEntity
import it.galremex.changercloud.service.SetWallpaperController

/**
 * Receives the screen's profile from the database: keeps it in the controller's state, then calls
 * onLoaded.
 */
class ProfileLoadedCallback(
    val isHome: Boolean,
    val controller: SetWallpaperController,
    val onLoaded: () -> Any?
) : (Any?) -> Unit {
    override fun invoke(profile: Any?) {
        controller.wpData.setProfile(isHome, profile as ProfileEntity?)
        onLoaded()
    }
}
