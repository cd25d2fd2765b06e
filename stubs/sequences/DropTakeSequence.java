// Stand-in for kotlin.sequences.DropTakeSequence: extends it (take and drop are the real ones).
package sequences;

public interface DropTakeSequence<T> extends kotlin.sequences.DropTakeSequence<T> {
}
