// Stand-in for x1.v0_2: androidx.navigation.PopUpToBuilder (navigation-common-ktx); a is saveState.
// navigation 2.3.5 (this build) keeps these members private or lacks them, and their R8 types are stand-ins, so they
// are declared here for the library kinds that touch them (TaggedCallback kind 2, TaggedHolder.a), which no job runs.
package x1;

public final class v0_2 {
    public boolean a;
}
