package app.cloud

import billing.BillingManager
import com.android.billingclient.api.Purchase

class PurchaseFirstItemJob(private val holder: BillingManager, private val purchases: List<Purchase>) {
    suspend fun run() {
        // Only the first purchase is handled; an empty list throws IndexOutOfBoundsException.
        holder.handlePurchase(this.purchases[0])
    }

}
