// Stand-in for com.android.billingclient.api.BillingClientImpl (R8 name billing.PurchaseClient), the client that
// GestureService kind 20 holds. BillingClientImpl keeps its state in package-private fields; the app holds an
// inlined copy of its endConnection() (PurchaseCardFragment.onStop) that works on them, so they are declared
// here under the names that copy uses (5.1.0 fields in brackets). The billing stand-in (StoreBillingClient, which
// answers unpaid) extends this class; the real BillingClientImpl cannot be cast to it. It extends p2.a_2, the same
// BillingClientImpl under the name PurchaseTokenConsumer's inlined copy gives it.
package billing;

import android.content.Context;

import java.util.concurrent.ExecutorService;

import telemetry.BillingEvents;

public abstract class PurchaseClient extends p2.a_2 {
    /** Connection state [zza]: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public volatile int state;
    /** [zze] */
    public Context context;
    /** The library's API-call event logger (billing 6; 5.1.0 has none). */
    public EventLogger eventLogger;
    /** The purchases-updated broadcast manager [zzd]; reset() unregisters it [zzp.zzd()]. */
    public StateManager stateManager;
    /** The service connection [zzg]. */
    public PurchaseServiceConnection serviceConnection;
    /** The bound billing service [zzf]. */
    public com.google.android.gms.internal.play_billing.zze billingService;
    /** The executor of the background calls [zzv]. */
    public ExecutorService executor;

    public interface EventLogger {
        void log(BillingEvents event);
    }

    public interface StateManager {
        void reset();
    }
}
