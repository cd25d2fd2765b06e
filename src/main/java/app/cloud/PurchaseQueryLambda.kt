/*
 * Passes its argument, cast to a list of Purchase, straight to callback. The cast is unchecked, so
 * element types are not verified here.
 */
package app.cloud

import app.tasks.GestureService
import com.android.billingclient.api.Purchase

/**
 * Result step of the purchase-card query: kind 0 hands the owned purchases (subscriptions and
 * one-time products, already queried through service) to the callback.
 */
class PurchaseQueryLambda(private val callback: (Any?) -> Unit, private val service: GestureService, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        @Suppress("UNCHECKED_CAST")
        callback(p1 as List<Purchase>)
    }
}
