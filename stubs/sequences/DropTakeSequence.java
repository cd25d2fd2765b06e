// Stand-in for kotlin.sequences.DropTakeSequence (internal in the stdlib): extends it (take and drop are the real ones).
package sequences;

public interface DropTakeSequence<T> extends kotlin.sequences.DropTakeSequence<T> {
}
