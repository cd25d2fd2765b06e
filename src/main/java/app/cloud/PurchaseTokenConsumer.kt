/*
 * Submits the purchase token held in params to the billing client and returns what the deferred
 * yields. consume() requires a token, copies it into a fresh parameter object, and checks three
 * guards in order. The first guard that fails reports its result to the listener and records it
 * with its own code (2, 26 or 27). When all guards pass, the work is scheduled, and a null from
 * scheduling reports a fallback result with code 25.
 */
package app.cloud

import android.text.TextUtils
import androidx.emoji2.text.t_2
import app.tasks.GestureService as BillingManager

class PurchaseTokenConsumer(private val billingHolder: BillingManager, private val params: t_2) {
    suspend fun consume(): Any? {
        val billingClient = billingHolder.billingClient as p2.a_2
        // A null token fails at once with IllegalArgumentException. An empty token passes here but
        // is caught by the TextUtils.isEmpty branch below.
        val purchaseToken: String = params.e ?: throw IllegalArgumentException("Purchase token must be set")
        val parameters = t_2(2)
        parameters.e = purchaseToken
        val deferred = m9.r_2(true)
        deferred.H(null)
        val listener = p2.b_2(deferred)
        if (!billingClient.a()) {
            val dr = p2.q_2.j
            billingClient.f.k(s7.d_2.q(2, 3, dr))
            listener.a(dr)
        } else if (TextUtils.isEmpty(parameters.e)) {
            com.google.android.gms.internal.play_billing.s_2.e("BillingClient", "Please provide a valid purchase token.")
            val dr = p2.q_2.g
            billingClient.f.k(s7.d_2.q(26, 3, dr))
            listener.a(dr)
        } else if (!billingClient.l) {
            val dr = p2.q_2.b
            billingClient.f.k(s7.d_2.q(27, 3, dr))
            listener.a(dr)
        } else {
            if (billingClient.f(p2.w_2(billingClient, parameters, listener, 2), 30000L, i.j_2(billingClient, listener, 6), billingClient.b())
                == null) {
                val dr = billingClient.d()
                billingClient.f.k(s7.d_2.q(25, 3, dr))
                listener.a(dr)
            }
        }
        return deferred.V()
    }

}

// GestureService kind 20 holds the BillingClient
private val BillingManager.billingClient get() = holder
