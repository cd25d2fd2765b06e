// Stand-in for m9.r_2, kotlinx.coroutines.CompletableDeferredImpl (internal to kotlinx-coroutines): r_2(true)
// followed by H(null) is CompletableDeferred() (H is initParentJob; the copy passes no parent, which leaves the
// deferred as it is). V() is await().
package m9

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job

class r_2(active: Boolean) : CompletableDeferred<Any?> by CompletableDeferred() {
    fun H(parent: Job?) {
    }

    suspend fun V(): Any? = await()
}
