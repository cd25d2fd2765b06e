// Stand-in for BillingClientImpl's service connection (com.android.billingclient.api.zzaq in 5.1.0,
// package-private; R8 name billing.PurchaseServiceConnection): the fields its zzc(), inlined in
// PurchaseCardFragment.onStop, changes under lock [zzb]: the setup listener [zzd] and the cancelled flag [zzc].
package billing;

import android.content.ServiceConnection;

import com.android.billingclient.api.BillingClientStateListener;

public abstract class PurchaseServiceConnection implements ServiceConnection {
    public final Object lock = new Object();
    public BillingClientStateListener listener;
    public boolean cancelled;
}
