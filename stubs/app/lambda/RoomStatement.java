// Stand-in for app.lambda.RoomStatement: androidx.navigation.NavDestination (the name is the de-obfuscator's). It
// extends the real class. withDefaultArguments is NavDestination.addInDefaultArgs, package-private in navigation
// 2.3.5, so it cannot hand on; MultiTaskCallback kind 0, the library lambda that calls it, is run by no job.
package app.lambda;

import android.os.Bundle;

public class RoomStatement extends androidx.navigation.NavDestination {
    public RoomStatement(String navigatorName) {
        super(navigatorName);
    }

    public Bundle withDefaultArguments(Bundle args) {
        // The library's method instead returns the destination's default arguments with args put
        // over them.
        throw new UnsupportedOperationException("NavDestination.addInDefaultArgs is not public in navigation 2.3.5");
    }
}
