package host;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Host part (GUIDE §5), until the billing stand-in of issue 22: the Play Store's billing service as the
 * billing library (BillingClientImpl) reaches it on a device. The store connects and owns nothing, so
 * every pro check answers unpaid; only a test's own call to {@link #buy(String)} makes the store hold a
 * purchased one-time product. Answers arrive on the main thread, as the library gives them. Register it
 * with {@code @Config(shadows = PlayBillingHost.class)}.
 */
@Implements(className = "com.android.billingclient.api.BillingClientImpl", isInAndroidSdk = false)
public class PlayBillingHost {
    private static final List<Purchase> owned = new CopyOnWriteArrayList<>();

    private volatile boolean ready;

    /** The test's own purchase: the store holds a purchased, acknowledged one-time product. */
    public static void buy(String productId) throws JSONException {
        JSONObject json = new JSONObject()
                .put("orderId", "GPA.host-" + (owned.size() + 1))
                .put("packageName", "it.galremex.changercloud")
                .put("productId", productId)
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0)
                .put("purchaseToken", "host-token-" + productId)
                .put("acknowledged", true);
        owned.add(new Purchase(json.toString(), ""));
    }

    @Implementation
    protected void startConnection(BillingClientStateListener listener) {
        ready = true;
        new Handler(Looper.getMainLooper()).post(() -> listener.onBillingSetupFinished(ok()));
    }

    @Implementation
    protected boolean isReady() {
        return ready;
    }

    @Implementation
    protected void endConnection() {
        ready = false;
    }

    @Implementation
    protected void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> answer = BillingClient.ProductType.INAPP.equals(params.zza()) ? new ArrayList<>(owned) : new ArrayList<>();
        new Handler(Looper.getMainLooper()).post(() -> listener.onQueryPurchasesResponse(ok(), answer));
    }

    private static BillingResult ok() {
        return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
    }

    @Resetter
    public static void reset() {
        owned.clear();
    }
}
