// Stand-in for m5.a_2: an interface R8 gave TaggedHolder whose method is not among the merged copy's; it could not be
// identified (a data-transport or phenotype callback), so the stand-in declares none.
package m5;

public interface a_2 {
}
