// Stand-in for p2.w_2, an R8 merge of billing's background Callables (the int picks one): 2 is acknowledgePurchase's
// service call (com.android.billingclient.api.zzaa, synthetic), which acknowledges the token and reports to the
// listener; it hands on to BillingClient.acknowledgePurchase, which makes that call.
package p2;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;

public final class w_2 implements java.util.concurrent.Callable<Object> {
    private final Object client;
    private final Object params;
    private final Object listener;

    public w_2(Object client, Object params, Object listener, int classId) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        ((BillingClient) client).acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(((androidx.emoji2.text.t_2) params).e).build(), (AcknowledgePurchaseResponseListener) listener);
        return null;
    }
}
