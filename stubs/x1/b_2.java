// Stand-in for x1.b_2: R8's holder of navigation-runtime's lambda singletons used by NavController.handleDeepLink:
// l is anim { enter = 0; exit = 0 }, m is popUpTo(...) { saveState = true }, n is the hierarchy step { it.parent }.
// navigation 2.3.5 (this build) keeps these members private or lacks them, and their R8 types are stand-ins, so they
// are declared here for the library kinds that touch them (TaggedCallback kind 2, TaggedHolder.a), which no job runs.
package x1;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class b_2 {
    private b_2() {
    }

    public static final Function1<d_2, Unit> l = anim -> { anim.a = 0; anim.b = 0; return Unit.INSTANCE; };

    public static final Function1<v0_2, Unit> m = popUpTo -> { popUpTo.a = true; return Unit.INSTANCE; };

    public static final Function1<b0_2, b0_2> n = destination -> destination.e;
}
