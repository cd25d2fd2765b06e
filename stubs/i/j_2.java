// Stand-in for i.j_2, an R8 merge of two library Runnables (the int picks one). Both are synthetic lambda classes
// that javac cannot build, so run() holds their bodies, each handing on to the library:
// 13 is play-services-cronet's background provider install (com.google.android.gms.net.zza): it installs the
//    provider (CronetProviderInstaller.zzc) and completes the TaskCompletionSource with null, or with the failure;
// 6 is billing's acknowledge timeout (com.android.billingclient.api.zzab): the listener gets SERVICE_TIMEOUT.
package i;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.net.CronetProviderInstaller;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class j_2 implements Runnable {
    private final Object first;
    private final Object second;
    private final int kind;

    public j_2(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (kind == 13) {
            try {
                CronetProviderInstaller.zzc((android.content.Context) first);
                ((TaskCompletionSource<Object>) second).setResult(null);
            } catch (Exception e) {
                ((TaskCompletionSource<Object>) second).setException(e);
            }
        } else {
            ((AcknowledgePurchaseResponseListener) second).onAcknowledgePurchaseResponse(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.SERVICE_TIMEOUT).build());
        }
    }
}
