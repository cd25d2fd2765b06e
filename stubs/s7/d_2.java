// Stand-in for s7.d_2, an R8 merge of statics: g is androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope (the
// scope it gives is a LifecycleCoroutineScopeImpl).
package s7;

public final class d_2 {
    private d_2() {
    }

    /** Billing 6's failure log event of an API call (reason, API type, result); 5.1.0 logs none (telemetry.BillingEvents). */
    public static telemetry.BillingEvents q(int reason, int apiType, com.android.billingclient.api.BillingResult result) { return telemetry.BillingEvents.create(apiType); }

    public static androidx.lifecycle.LifecycleCoroutineScopeImpl g(androidx.lifecycle.LifecycleOwner owner) { return (androidx.lifecycle.LifecycleCoroutineScopeImpl) androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(owner); }
}
