// Stand-in for iteration.ObserverIterator: the iterator of androidx.arch.core.internal.SafeIterableMap
// (SafeIterableMap.ListIterator, package-private), over (observer, wrapper) entries.
package iteration;

public interface ObserverIterator extends java.util.Iterator<java.util.Map.Entry<Object, Object>> {
}
