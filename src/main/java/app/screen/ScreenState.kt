/*
 * Reads the keyguard's locked state through the KeyguardManager system service. The answer is a
 * snapshot taken at call time.
 */
package app.screen

import android.app.KeyguardManager
import android.content.Context

object ScreenState {
    /** True when the keyguard (lock screen) is not showing. */
    @JvmStatic
    fun isUnlocked(context: Context): Boolean {
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return !keyguardManager.isKeyguardLocked
    }
}
