/*
 * Turns three system broadcasts into calls on the observer's engine: effects go on when the screen
 * turns off and off once the user is past the keyguard. The owner must register the receiver for
 * these actions, and any other action is ignored.
 */
package app.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.screen.ScreenState
import it.galremex.changercloud.util.LockscreenObserver

/**
 * Screen and unlock broadcasts for a LockscreenObserver: lock effects go on when the screen turns
 * off and off again once the device is unlocked.
 */
class ScreenReceiver(val observer: LockscreenObserver) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_USER_PRESENT -> observer.engine.updateEffects(false)
            Intent.ACTION_SCREEN_OFF -> observer.engine.updateEffects(true)
            // Screen-on alone does not clear the effects while the keyguard still shows;
            // USER_PRESENT clears them after the unlock.
            Intent.ACTION_SCREEN_ON -> if (ScreenState.isUnlocked(context)) observer.engine.updateEffects(false)
        }
    }
}
