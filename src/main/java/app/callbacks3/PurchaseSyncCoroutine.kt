package app.callbacks3

import com.android.billingclient.api.Purchase
import it.galremex.changercloud.fragment.PurchaseCardFragment

/**
 * Passes one purchase to the fragment's purchase service. It can only be called from a coroutine.
 */
suspend fun syncPurchase(fragment: PurchaseCardFragment, purchase: Purchase) {
    fragment.purchaseService.processPurchase(purchase)
}
