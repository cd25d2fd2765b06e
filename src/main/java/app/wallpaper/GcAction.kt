/*
 * Calls System.gc only when a collection is requested and fullGc is set.
 */
package app.wallpaper

class GcAction(
    private val gcRequested: Boolean,
) : () -> Unit {
    private val fullGc = false

    override fun invoke() {
        if (gcRequested && fullGc) {
            System.gc()
        }
    }
}
