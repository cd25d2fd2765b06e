/*
 * Handles home-screen results in two chained modes. Any mode other than 0 takes a nullable profile
 * and applies it through GestureService, passing a fresh mode-0 callback. Mode 0 then receives a
 * Boolean and posts a HomeUiRunnable carrying it to the UI thread.
 */
package app.callbacks3

import androidx.fragment.app.FragmentActivity
import app.runnables.HomeUiRunnable
import app.tasks.GestureService
import app.wallpaper2.ProfileEntity
import it.galremex.changercloud.fragment.HomeFragment

class HomeFragmentCallback(private val activity: FragmentActivity, private val fragment: HomeFragment, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when(mode) {
            0 -> {
                activity.runOnUiThread(HomeUiRunnable(1,fragment,p1 as Boolean))
            }
            else -> {
                // A null profile skips the apply step, so no mode-0 callback is created for it.
                val actualProfile = p1 as ProfileEntity?

                actualProfile?.let { profile ->
                    GestureService(activity, 20)
                        .applyProfile(true, profile.type, fragment.changeOptions, HomeFragmentCallback(
                            activity, fragment, 0
                        ))
                }
            }
        }
    }
}
