/*
 * Two chained purchase callbacks for the purchase card. Any mode other than 0 takes a Boolean and
 * runs a purchase query through the fragment's purchaseService, with a fresh mode-0 callback as
 * the query's receiver. Mode 0 receives a purchase list and posts it, with the fragment and
 * activity, to the UI thread.
 */
package app.callbacks3

import androidx.emoji2.text.n_2
import app.cloud.PurchaseQueryLambda
import app.lambda.MultiTaskCallback
import com.android.billingclient.api.Purchase
import it.galremex.changercloud.fragment.PurchaseCardFragment

class PurchaseCardCallback(private val fragment: PurchaseCardFragment, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when(mode) {
            0 -> {
                val purchases = p1 as List<Purchase>
                // A fragment with no activity gets nothing posted, so that purchase list is
                // dropped.
                fragment.activity?.let { activity ->
                    activity.runOnUiThread(n_2(purchases, fragment, activity, 7))
                }
            }
            else -> {
                    p1 as Boolean
                    val service = fragment.purchaseService
                    val query = PurchaseQueryLambda(PurchaseCardCallback(fragment, 0), service, 0)
                    val list = ArrayList<Purchase>()
                    service.executeWithConnection(MultiTaskCallback(service, list, query, 6), true)
            }
        }
    }
}
