// Stand-in for app.lambda.h0_2: androidx.navigation.NavOptions with navigation 2.4+'s constructor (singleTop,
// restoreState, popUpToId, popUpToInclusive, popUpToSaveState, enter, exit, popEnter, popExit). In this build's
// navigation 2.3.5 that constructor is package-private, so the values are kept here for TaggedHolder.a, a library
// copy no job runs.
package app.lambda;

/**
 * Compares by identity, unlike NavOptions, whose equals and hashCode compare these values.
 */
public final class h0_2 {
    public final boolean singleTop;
    public final boolean restoreState;
    public final int popUpToId;
    public final boolean popUpToInclusive;
    public final boolean popUpToSaveState;
    public final int enterAnim;
    public final int exitAnim;
    public final int popEnterAnim;
    public final int popExitAnim;

    public h0_2(boolean singleTop, boolean restoreState, int popUpToId, boolean popUpToInclusive, boolean popUpToSaveState, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        this.singleTop = singleTop;
        this.restoreState = restoreState;
        this.popUpToId = popUpToId;
        this.popUpToInclusive = popUpToInclusive;
        this.popUpToSaveState = popUpToSaveState;
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        this.popEnterAnim = popEnterAnim;
        this.popExitAnim = popExitAnim;
    }
}
