/*
 * Hands only the first purchase in the list to the billing holder's processPurchase, and any later
 * purchases are ignored. An empty list throws IndexOutOfBoundsException.
 */
package app.cloud

import app.tasks.GestureService as BillingManager
import com.android.billingclient.api.Purchase

class PurchaseFirstItemJob(private val holder: BillingManager, private val purchases: List<Purchase>) {
    suspend fun run() {
        holder.handlePurchase(this.purchases[0])
    }

}

// GestureService kind 20 handles a purchase by acknowledging it
private suspend fun BillingManager.handlePurchase(purchase: Purchase) = processPurchase(purchase)
