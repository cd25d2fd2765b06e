// Stand-in for kotlin.ranges.IntProgression: extends it.
package ranges;

public class IntProgression extends kotlin.ranges.IntProgression {
    public IntProgression(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }
}
