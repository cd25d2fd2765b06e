// Stand-in for kotlin.sequences.TakeSequence (internal in the stdlib): builds the real one and hands iteration on to it.
package sequences;

import java.util.Iterator;

public final class TakeSequence<T> implements kotlin.sequences.Sequence<T> {
    private final kotlin.sequences.TakeSequence<T> sequence;

    public TakeSequence(kotlin.sequences.Sequence<T> source, int count) {
        this.sequence = new kotlin.sequences.TakeSequence<>(source, count);
    }

    @Override
    public Iterator<T> iterator() { return sequence.iterator(); }
}
