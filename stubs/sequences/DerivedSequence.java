// Stand-in for R8's merge of kotlin.sequences.GeneratorSequence (two-argument constructor) and
// kotlin.sequences.DistinctSequence (constructor with the merged class id 0). GeneratorSequence is not public,
// so each constructor builds the real sequence through its public factory or constructor and the stand-in
// hands iteration on to it.
package sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class DerivedSequence<T> implements kotlin.sequences.Sequence<T> {
    private final kotlin.sequences.Sequence<T> sequence;

    /** GeneratorSequence(getInitialValue, getNextValue), i.e. generateSequence(seed, next). */
    public DerivedSequence(Function0 getInitialValue, Function1 getNextValue) {
        this.sequence = SequencesKt.generateSequence((Function0<T>) getInitialValue, (Function1<T, T>) getNextValue);
    }

    /** DistinctSequence(source, keySelector). */
    public DerivedSequence(kotlin.sequences.Sequence source, Function1 keySelector, int classId) {
        this.sequence = new kotlin.sequences.DistinctSequence(source, keySelector);
    }

    @Override
    public Iterator<T> iterator() { return sequence.iterator(); }
}
