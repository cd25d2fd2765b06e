// Stand-in for app.collections.ArrayDeque: kotlin.collections.ArrayDeque, whose constructor R8 inlined into
// DispatchLambda type 4 (navigation's NavController.restoreState): elementData and EMPTY_ELEMENT_DATA are its
// private storage, declared here only so the inlined lines compile. The queue itself is java.util.ArrayDeque
// (addLast is its member).
package app.collections

class ArrayDeque<E>(initialCapacity: Int) : java.util.ArrayDeque<E>(initialCapacity) {
    @JvmField
    var elementData: Array<Any?> = EMPTY_ELEMENT_DATA

    companion object {
        @JvmField
        val EMPTY_ELEMENT_DATA: Array<Any?> = arrayOfNulls(0)
    }
}
