// Stand-in for app.iterators.ArrayIterator: kotlin.jvm.internal.ArrayIterator (Array.iterator()); hasNext and
// next are the real iterator's.
package app.iterators

class ArrayIterator<T>(array: Array<T>) : Iterator<T> by array.iterator()
