// Stand-in for kotlin.ranges.IntRange (final, a step-1 IntProgression): extends the IntProgression stand-in
// with the step the decompiled call passes (1).
package ranges;

public class IntRange extends IntProgression {
    public IntRange(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }
}
