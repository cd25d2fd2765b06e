// Stand-in for p2.a_2, com.android.billingclient.api.BillingClientImpl under R8's name (billing.PurchaseClient is
// the same class as PurchaseCardFragment's copy names it). PurchaseTokenConsumer holds an inlined copy of its
// acknowledgePurchase (billing 6) that works on its internals. Billing 5.1.0 keeps them private (zzm, zzJ, zzF,
// zzH) or has none (the API-call logger), so they are declared here as fields and abstract members; a() is
// isReady(). The billing stand-in billing.StoreBillingClient (through billing.PurchaseClient) implements them.
package p2;

import android.os.Handler;

import com.android.billingclient.api.BillingResult;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public abstract class a_2 extends com.android.billingclient.api.BillingClient {
    /** The API-call logger (billing 6). */
    public Logger f;
    /** The in-app API supports acknowledging (version 9 or later) [zzm]. */
    public boolean l;

    public boolean a() { return isReady(); }

    /** Runs call on the background executor, onTimeout after timeoutMillis; null when it cannot run [zzJ]. */
    public abstract Future<?> f(Callable<?> call, long timeoutMillis, Runnable onTimeout, Handler handler);

    /** The handler that delivers results [zzF]. */
    public abstract Handler b();

    /** The result for the current connection state [zzH]. */
    public abstract BillingResult d();

    public interface Logger {
        void k(Object event);
    }
}
