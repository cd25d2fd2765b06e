// Stand-in for x1.b0_2: androidx.navigation.NavDestination as navigation 2.4+ compiles it; e is its parent graph,
// m its id.
// navigation 2.3.5 (this build) keeps these members private or lacks them, and their R8 types are stand-ins, so they
// are declared here for the library kinds that touch them (TaggedCallback kind 2, TaggedHolder.a), which no job runs.
package x1;

public class b0_2 {
    public d0_2 e;
    public int m;
}
