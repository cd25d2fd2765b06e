// Stand-in for bounds.Bound: an unidentified library value type (the two halves of PrefsHelper kind 4, which no
// code builds). No member of it is called.
package bounds;

public class Bound {
}
