// Stand-in for kotlin.sequences.Sequence: extends it.
package sequences;

public interface Sequence<T> extends kotlin.sequences.Sequence<T> {
}
