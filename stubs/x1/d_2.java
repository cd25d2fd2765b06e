// Stand-in for x1.d_2: androidx.navigation.AnimBuilder (navigation-common-ktx); a is enter, b exit.
// navigation 2.3.5 (this build) keeps these members private or lacks them, and their R8 types are stand-ins, so they
// are declared here for the library kinds that touch them (TaggedCallback kind 2, TaggedHolder.a), which no job runs.
package x1;

public final class d_2 {
    public int a = -1;
    public int b = -1;
}
