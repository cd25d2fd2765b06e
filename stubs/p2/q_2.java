// Stand-in for p2.q_2, the billing library's canned BillingResults (com.android.billingclient.api.zzbc, which is
// package-private, so each is built with the same code and message): j is zzm (service disconnected), g is zzi
// (invalid purchase token), b is zzb (in-app API older than 9, no acknowledge).
package p2;

import com.android.billingclient.api.BillingResult;

public final class q_2 {
    private q_2() {
    }

    public static final BillingResult j = BillingResult.newBuilder().setResponseCode(-1).setDebugMessage("Service connection is disconnected.").build();

    public static final BillingResult g = BillingResult.newBuilder().setResponseCode(5).setDebugMessage("Invalid purchase token.").build();

    public static final BillingResult b = BillingResult.newBuilder().setResponseCode(3).setDebugMessage("Google Play In-app Billing API version is less than 9").build();
}
