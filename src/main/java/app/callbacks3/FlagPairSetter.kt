/*
 * Sets two shared boolean holders when invoked. Mode 0 sets the first to true and clears the
 * second; any other mode sets both to true.
 */
package app.callbacks3

import kotlin.jvm.internal.Ref

class FlagPairSetter(private val collapsed: Ref.BooleanRef, private val expanded: Ref.BooleanRef, private val mode: Int) : () -> Unit {

    override fun invoke() {
        when(mode) {
            0 -> {
                collapsed.element = true
                expanded.element = false
            }
            else -> {
                collapsed.element = true
                expanded.element = true
            }
        }
    }
}
