// Stand-in for kotlin.sequences.ConstrainedOnceSequence (internal in the stdlib): builds the real one and hands iteration on to it.
package sequences;

import java.util.Iterator;

public final class ConstrainedOnceSequence<T> implements kotlin.sequences.Sequence<T> {
    private final kotlin.sequences.ConstrainedOnceSequence<T> sequence;

    public ConstrainedOnceSequence(kotlin.sequences.Sequence<T> source) {
        this.sequence = new kotlin.sequences.ConstrainedOnceSequence<>(source);
    }

    @Override
    public Iterator<T> iterator() { return sequence.iterator(); }
}
