// Stand-in for w9.b_2: an interface R8 gave TaggedHolder whose method is not among the merged copy's; it could not be
// identified (a channel source or phenotype loader), so the stand-in declares none.
package w9;

public interface b_2 {
}
