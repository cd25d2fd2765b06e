// Stand-in for kotlin.sequences.EmptySequence (not public): INSTANCE is the real one, as emptySequence() gives it.
package sequences;

import kotlin.sequences.SequencesKt;

public final class EmptySequence {
    private EmptySequence() {
    }

    public static final kotlin.sequences.Sequence<Object> INSTANCE = SequencesKt.emptySequence();
}
