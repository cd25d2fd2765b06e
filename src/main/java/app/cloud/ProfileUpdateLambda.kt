/*
 * Sends one UPDATE_PROFILE event carrying profileId through PrefsHelper.notifyWallpaperEngine each
 * time it is invoked.
 */
package app.cloud

import app.events.ChangePreferenceEvent
import app.prefs.PrefsHelper

/** Tells the wallpaper engine that a profile's settings changed (after its cached wallpapers were deleted). */
class ProfileUpdateLambda(val eventService: PrefsHelper, val profileId: Long) : () -> Unit {
    override fun invoke() {
        eventService.notifyWallpaperEngine(ChangePreferenceEvent(ChangeEventType.UPDATE_PROFILE, profileId))
    }
}
