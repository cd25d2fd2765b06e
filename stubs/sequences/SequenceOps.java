// Stand-in for kotlin.sequences.SequencesKt (R8 name SequenceOps): toList hands on to the real one.
package sequences;

import java.util.List;

import kotlin.sequences.SequencesKt;

public final class SequenceOps {
    private SequenceOps() {
    }

    public static <T> List<T> toList(kotlin.sequences.Sequence<? extends T> sequence) { return SequencesKt.toList(sequence); }
}
