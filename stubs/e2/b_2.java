// Stand-in for e2.b_2: an androidx.room class R8 renamed that could not be identified; TaggedCallback kind 3 (a
// library lambda reduced to a null dereference) only casts to it.
package e2;

public abstract class b_2 {
}
