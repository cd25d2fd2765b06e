/*
 * Returns a random Int in start until end; an empty range throws.
 */
package app.settings

class RangeSupplier(val start: Int, val end: Int) : () -> kotlin.Any? {
   override fun invoke(): kotlin.Any? = (start until end).random()
}
