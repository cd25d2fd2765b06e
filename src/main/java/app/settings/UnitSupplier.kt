/*
 * A no-argument function that does nothing, shared as one object.
 */
package app.settings

object UnitSupplier : () -> kotlin.Unit {
   override fun invoke() { return }
}
