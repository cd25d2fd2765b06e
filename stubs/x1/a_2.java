// Stand-in for x1.a_2: androidx.navigation.ActivityNavigator.Destination (a NavDestination); only the type is used.
// navigation 2.3.5 (this build) keeps these members private or lacks them, and their R8 types are stand-ins, so they
// are declared here for the library kinds that touch them (TaggedCallback kind 2, TaggedHolder.a), which no job runs.
package x1;

public class a_2 extends b0_2 {
}
