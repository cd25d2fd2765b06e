/*
 * Handles results for `MainActivity`, choosing the behaviour by tag. Tag 0 stores an id under both
 * the current-profile key and the lock-screen key. Tag 1 updates the main row for a loaded
 * profile, or inserts a default profile when none exists. Tag 2 updates only when a profile is
 * present, and other tags refresh the activity state.
 */
package app.profile.ui

import app.model.ImageSource
import app.wallpaper2.ProfileEntity
import it.galremex.changercloud.MainActivity

class MainActivityCallback(
    val activity: MainActivity,
    val tag: Int
) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        when (tag) {
            0 -> {
                val id = (arg as Number).toLong()
                val prefs = activity.prefService
                prefs.putLong("current_profile", id)
                val prefs2 = activity.prefService
                prefs2.putLong("current_profile_lockscreen", id)
            }
            1 -> {
                val profile = arg as ProfileEntity?
                if (profile != null) {
                    activity.runOnUiThread(MainRowUpdater(activity, profile, 0))
                } else {
                    val rep = activity.profileRep
                    val newProfile = ProfileEntity(
                        0L,
                        "Unsplash (Default)",
                        ImageSource.UNSPLASH,
                        2041
                    )
                    // The new profile's id comes back to a tag-0 callback, which makes it current
                    // for both screens.
                    rep.insertDefault(newProfile, MainActivityCallback(activity, 0))
                }
            }
            2 -> {
                val profile = arg as ProfileEntity?
                if (profile != null) {
                    activity.runOnUiThread(MainRowUpdater(activity, profile, 1))
                }
            }
            else -> {
                // Tags other than 0, 1 or 2 land here, and a null id does nothing.
                val id = arg as Long?
                if (id != null) {
                    id.toLong()
                    activity.refreshProfileState()
                }
            }
        }
    }
}
