// Stand-in for x1.u_2: androidx.navigation.NavController; a is its context, g() getCurrentDestination, h() getGraph,
// k(id, options) navigate(id, null, options).
// navigation 2.3.5 (this build) keeps these members private or lacks them, and their R8 types are stand-ins, so they
// are declared here for the library kinds that touch them (TaggedCallback kind 2, TaggedHolder.a), which no job runs.
package x1;

import android.content.Context;

public abstract class u_2 {
    public Context a;

    public abstract b0_2 g();

    public abstract d0_2 h();

    public abstract void k(int destinationId, app.lambda.h0_2 navOptions);
}
