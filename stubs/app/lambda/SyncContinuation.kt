// Stand-in for app.lambda.SyncContinuation: androidx.navigation.Navigator, which it extends. navigate with three
// arguments hands on to the real four-argument one (R8 dropped the null Extras). state() is Navigator.state
// (NavigatorState, navigation 2.4+, absent from 2.3.5); its controller is the enclosing NavController.
package app.lambda

import android.os.Bundle
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

abstract class SyncContinuation : Navigator<RoomStatement>() {
    fun navigate(destination: RoomStatement, args: Bundle?, navOptions: NavOptions?): RoomStatement? =
        navigate(destination, args, navOptions, null) as RoomStatement?

    abstract fun state(): State

    /**
     * Holds only the controller; the library's NavigatorState holds the back stack and
     * transitions, not a controller.
     */
    class State(@JvmField val controller: NavController)
}
