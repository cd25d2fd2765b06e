// Stand-in for x1.i0_2: androidx.navigation.NavOptionsBuilder (navigation-common-ktx); a is its NavOptions.Builder
// (fields a..d: enter, exit, popEnter, popExit animations), d popUpToId, e the popUpTo saveState flag.
// navigation 2.3.5 (this build) keeps these members private or lacks them, and their R8 types are stand-ins, so they
// are declared here for the library kinds that touch them (TaggedCallback kind 2, TaggedHolder.a), which no job runs.
package x1;

public final class i0_2 {
    public final Builder a = new Builder();
    public int d = -1;
    public boolean e;

    /** NavOptions.Builder, whose animation fields R8 named a..d. */
    public static final class Builder {
        public int a = -1;
        public int b = -1;
        public int c = -1;
        public int d = -1;
    }
}
