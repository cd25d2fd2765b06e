// Stand-in for p2.f_2, com.android.billingclient.api.BillingResult (a final class, so it is held): b is its response
// code (getResponseCode()).
package p2;

public final class f_2 {
    public final int b;

    public f_2(com.android.billingclient.api.BillingResult result) {
        this.b = result.getResponseCode();
    }
}
