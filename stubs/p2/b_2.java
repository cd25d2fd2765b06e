// Stand-in for p2.b_2, billing-ktx's AcknowledgePurchaseResponseListener lambda of acknowledgePurchase(params): it
// completes the CompletableDeferred with the result. a(result) is onAcknowledgePurchaseResponse(result).
package p2;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class b_2 implements AcknowledgePurchaseResponseListener {
    private final kotlinx.coroutines.CompletableDeferred<Object> deferred;

    public b_2(kotlinx.coroutines.CompletableDeferred<Object> deferred) {
        this.deferred = deferred;
    }

    public void a(BillingResult result) { deferred.complete(result); }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) { a(result); }
}
