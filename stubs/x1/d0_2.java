// Stand-in for x1.d0_2: androidx.navigation.NavGraph (a NavDestination); n(id, searchParents) is findNode.
// navigation 2.3.5 (this build) keeps these members private or lacks them, and their R8 types are stand-ins, so they
// are declared here for the library kinds that touch them (TaggedCallback kind 2, TaggedHolder.a), which no job runs.
package x1;

public abstract class d0_2 extends b0_2 {
    public abstract b0_2 n(int id, boolean searchParents);
}
