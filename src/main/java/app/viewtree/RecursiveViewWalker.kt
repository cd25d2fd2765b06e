/*
 * Lazily yields every descendant of `root` depth-first, each view before its children, and leaves
 * out `root` itself.
 */
package app.viewtree

import android.view.View
import android.view.ViewGroup

class RecursiveViewWalker(val root: ViewGroup) {
    fun collect(): Sequence<View> = sequence {
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            yield(child)
            if (child is ViewGroup) {
                yieldAll(RecursiveViewWalker(child).collect())
            }
        }
    }
}
