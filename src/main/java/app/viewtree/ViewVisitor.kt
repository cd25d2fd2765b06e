/*
 * Lazily yields the view itself and then, for a `ViewGroup`, all of its descendants depth-first.
 */
package app.viewtree

import android.view.View
import android.view.ViewGroup

class ViewVisitor(val view: View) {
    fun visit(): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) {
            yieldAll(RecursiveViewWalker(view).collect())
        }
    }
}
