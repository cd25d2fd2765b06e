// Stand-in for kotlin.ranges.CharRange (final): extends its real superclass CharProgression with step 1, which
// is what CharRange(start, endInclusive) is.
package ranges;

public class CharRange extends kotlin.ranges.CharProgression {
    public CharRange(char start, char endInclusive) {
        super(start, endInclusive, 1);
    }
}
