package app.callbacks3

import com.android.billingclient.api.Purchase
import it.galremex.changercloud.fragment.PurchaseCardFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Passes one purchase to the fragment's purchase service. It can only be called from a coroutine.
 */
suspend fun syncPurchase(fragment: PurchaseCardFragment, purchase: Purchase) {
    fragment.purchaseService.processPurchase(purchase)
}

/**
 * The purchase sync PurchaseCardFragment.handlePurchase launches in its scope: syncPurchase as a coroutine
 * body. completion is the continuation the compiled lambda was created with (null when launched).
 */
class PurchaseSyncCoroutine(
    private val fragment: PurchaseCardFragment,
    private val purchase: Purchase,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        syncPurchase(fragment, purchase)
    }
}
