// Stand-in for the Play Store's billing service as the billing library's client reaches it
// (com.android.billingclient.api.BillingClientImpl bound to com.android.vending's InAppBillingService). GestureService
// kind 20 builds it in place of BillingClient.newBuilder(context).setListener(..).enablePendingPurchases().build().
// It extends billing.PurchaseClient (BillingClientImpl's state, which PurchaseCardFragment.onStop tears down) and so
// p2.a_2 (BillingClientImpl's internals, which PurchaseTokenConsumer's inlined acknowledge uses).
//
// The store answers unpaid: it connects and owns nothing; it lists the products asked for at a plain price, and its
// purchase screen ends with no purchase. Only a test's own call to buy(..) puts a purchase in it; nothing in the app
// calls buy. The store is kept per Application, so every Robolectric test starts unpaid.
// Results come on the main thread, as the library gives them; the acknowledge runs on the client's executor.
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telemetry.BillingEvents;

public final class StoreBillingClient extends PurchaseClient {
    /** What the store holds per app (Application): the product type of each purchase, by purchase. */
    private static final Map<Context, Map<Purchase, String>> stores = new WeakHashMap<>();
    /** Connected clients, told of new purchases (Play's purchases-updated broadcast). */
    private static final Set<StoreBillingClient> registered = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    /** The products of the purchase screens opened (billingFlows). */
    private static final List<String> flows = Collections.synchronizedList(new ArrayList<>());

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public StoreBillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
        EventLog log = new EventLog();
        this.eventLogger = log;
        this.f = log;
        // The library's purchases-updated receiver: reset() unregisters it.
        this.stateManager = () -> registered.remove(this);
    }

    /**
     * Test-only: the user buys productId in the store (productType BillingClient.ProductType.INAPP or SUBS). The
     * store of the app holds a purchased, not yet acknowledged purchase, and the app's connected clients are told.
     */
    public static Purchase buy(Context context, String productType, String productId) throws JSONException {
        Context app = context.getApplicationContext();
        JSONObject json = new JSONObject()
                .put("orderId", "GPA." + UUID.randomUUID())
                .put("packageName", app.getPackageName())
                .put("productId", productId)
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0)
                .put("purchaseToken", UUID.randomUUID().toString())
                .put("quantity", 1)
                .put("autoRenewing", "subs".equals(productType))
                .put("acknowledged", false);
        // The signature is empty, where a purchase from Play carries the store's signature of this
        // JSON.
        Purchase purchase = new Purchase(json.toString(), "");
        synchronized (stores) {
            store(app).put(purchase, productType);
        }
        List<StoreBillingClient> clients;
        synchronized (registered) {
            clients = new ArrayList<>(registered);
        }
        for (StoreBillingClient client : clients) {
            if (client.context.getApplicationContext() == app) {
                client.main.post(() -> client.listener.onPurchasesUpdated(result(0, ""), Collections.singletonList(purchase)));
            }
        }
        return purchase;
    }

    /** What the store holds for the app now. */
    public static List<Purchase> owned(Context context) {
        synchronized (stores) {
            return new ArrayList<>(store(context.getApplicationContext()).keySet());
        }
    }

    private static Map<Purchase, String> store(Context app) {
        Map<Purchase, String> store = stores.get(app);
        if (store == null) {
            store = new java.util.LinkedHashMap<>();
            stores.put(app, store);
        }
        return store;
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    @Override
    public void startConnection(BillingClientStateListener setup) {
        if (isReady()) {
            setup.onBillingSetupFinished(result(0, ""));
        } else if (state == 1) {
            setup.onBillingSetupFinished(result(5, "Client is already in the process of connecting to billing service."));
        } else if (state == 3) {
            setup.onBillingSetupFinished(result(5, "Client was already closed and can't be reused. Please create another instance."));
        } else {
            // No billing service is bound: success comes on a later main-thread turn unless
            // endConnection ran first, and onBillingServiceDisconnected is never called.
            state = 1;
            registered.add(this);
            // The in-app API of a current store acknowledges purchases.
            l = true;
            main.post(() -> {
                if (state == 1) {
                    state = 2;
                    setup.onBillingSetupFinished(result(0, ""));
                }
            });
        }
    }

    @Override
    public boolean isReady() {
        return state == 2;
    }

    @Override
    public int getConnectionState() {
        return state;
    }

    @Override
    public void endConnection() {
        eventLogger.log(BillingEvents.create(12));
        stateManager.reset();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        // Unlike the library, this neither cancels nor unbinds a service connection, and
        // serviceConnection and billingService are left untouched.
        state = 3;
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener answer) {
        queryPurchasesAsync(params.zza(), answer);
    }

    @Override
    public void queryPurchasesAsync(String productType, PurchasesResponseListener answer) {
        if (!isReady()) {
            answer.onQueryPurchasesResponse(d(), new ArrayList<>());
            return;
        }
        // The store is in this process: it is read at once, and the answer comes on the main thread.
        List<Purchase> list = new ArrayList<>();
        synchronized (stores) {
            for (Map.Entry<Purchase, String> owned : store(context.getApplicationContext()).entrySet()) {
                if (owned.getValue().equals(productType)) {
                    list.add(owned.getKey());
                }
            }
        }
        main.post(() -> answer.onQueryPurchasesResponse(result(0, ""), list));
    }

    /**
     * The store's acknowledge call itself, answered on the calling thread (the library's checks and background run
     * are PurchaseTokenConsumer's inlined copy, whose callable p2.w_2 calls this).
     */
    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener answer) {
        BillingResult result = result(8, "Item is not owned by the user.");
        synchronized (stores) {
            Map<Purchase, String> store = store(context.getApplicationContext());
            for (Map.Entry<Purchase, String> owned : new ArrayList<>(store.entrySet())) {
                if (owned.getKey().getPurchaseToken().equals(params.getPurchaseToken())) {
                    try {
                        JSONObject json = new JSONObject(owned.getKey().getOriginalJson()).put("acknowledged", true);
                        store.remove(owned.getKey());
                        store.put(new Purchase(json.toString(), owned.getKey().getSignature()), owned.getValue());
                        result = result(0, "");
                    } catch (JSONException e) {
                        result = result(6, e.toString());
                    }
                }
            }
        }
        answer.onAcknowledgePurchaseResponse(result);
    }

    /** Runs call on the executor and onTimeout when it is not done in time; null when it cannot run. */
    @Override
    public Future<?> f(Callable<?> call, long timeoutMillis, Runnable onTimeout, Handler handler) {
        if (!isReady()) {
            return null;
        }
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        try {
            Future<?> future = executor.submit(call);
            handler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, (long) (timeoutMillis * 0.95));
            return future;
        } catch (Exception e) {
            Log.w("BillingClient", "Async task throws exception!", e);
            return null;
        }
    }

    @Override
    public Handler b() {
        return main;
    }

    @Override
    public BillingResult d() {
        return state == 0 || state == 3 ? p2.q_2.j : result(2, "Service unavailable on device.");
    }

    // The members the app does not reach answer that the store does not support them.

    /**
     * The store's purchase screen, which the user leaves without buying: the flow starts (OK) and ends cancelled, with
     * no purchase. The products of each flow are recorded (billingFlows).
     */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return d();
        }
        // No activity is started, unlike the library, whose flow opens its own purchase activity;
        // the activity argument is unused.
        for (Object product : params.zzf()) {
            flows.add(((BillingFlowParams.ProductDetailsParams) product).zza().getProductId());
        }
        main.post(() -> listener.onPurchasesUpdated(result(1, "User canceled."), null));
        return result(0, "");
    }

    /** Test-only: the products of the purchase screens opened so far, in order. */
    public static List<String> billingFlows() {
        return new ArrayList<>(flows);
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        // This answer comes whether or not the client is connected, unlike the library, which
        // answers a disconnected client with a disconnected result.
        return result(-2, "Not supported by this store.");
    }

    @Override
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener answer) {
        // answer is never called here; the library reports the in-app message result through it.
        return result(-2, "Not supported by this store.");
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener answer) {
        answer.onConsumeResponse(result(-2, "Not supported by this store."), params.getPurchaseToken());
    }

    @Override
    public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params, PriceChangeConfirmationListener answer) {
        answer.onPriceChangeConfirmationResult(result(-2, "Not supported by this store."));
    }

    /**
     * The store's catalogue: each product asked for, named by its id, at a plain price (one-time products 4.99 EUR,
     * subscriptions 0.99 EUR a month, whose one offer is the base plan). Answered on the main thread.
     */
    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener answer) {
        if (!isReady()) {
            answer.onProductDetailsResponse(d(), new ArrayList<>());
            return;
        }
        List<ProductDetails> list = new ArrayList<>();
        try {
            Constructor<ProductDetails> details = ProductDetails.class.getDeclaredConstructor(String.class);
            details.setAccessible(true);
            // No id or type is checked and every product asked for comes back, whereas Play
            // returns details only for products the app sells.
            for (Object asked : params.zza()) {
                QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) asked;
                boolean subs = "subs".equals(product.zzb());
                JSONObject price = new JSONObject().put("priceCurrencyCode", "EUR")
                        .put("formattedPrice", subs ? "€0.99" : "€4.99").put("priceAmountMicros", subs ? 990_000L : 4_990_000L);
                JSONObject json = new JSONObject().put("productId", product.zza()).put("type", product.zzb())
                        .put("name", product.zza()).put("title", product.zza()).put("description", "");
                if (subs) {
                    price.put("billingPeriod", "P1M").put("recurrenceMode", 1).put("billingCycleCount", 0);
                    json.put("subscriptionOfferDetails", new JSONArray().put(new JSONObject().put("basePlanId", "monthly")
                            .put("offerIdToken", "offer-" + product.zza()).put("pricingPhases", new JSONArray().put(price))
                            .put("offerTags", new JSONArray())));
                } else {
                    json.put("oneTimePurchaseOfferDetails", price);
                }
                list.add(details.newInstance(json.toString()));
            }
        } catch (ReflectiveOperationException | JSONException e) {
            answer.onProductDetailsResponse(result(6, e.toString()), new ArrayList<>());
            return;
        }
        main.post(() -> answer.onProductDetailsResponse(result(0, ""), list));
    }

    @Override
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener answer) {
        answer.onPurchaseHistoryResponse(result(-2, "Not supported by this store."), null);
    }

    @Override
    public void queryPurchaseHistoryAsync(String productType, PurchaseHistoryResponseListener answer) {
        answer.onPurchaseHistoryResponse(result(-2, "Not supported by this store."), null);
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener answer) {
        answer.onSkuDetailsResponse(result(-2, "Not supported by this store."), null);
    }

    /** The library's API-call log (both names the app's inlined copies give it). */
    private static final class EventLog implements EventLogger, p2.a_2.Logger {
        @Override
        public void log(BillingEvents event) {
            k(event);
        }

        @Override
        public void k(Object event) {
            Log.d("BillingClient", "API event " + (event instanceof BillingEvents ? ((BillingEvents) event).type : event));
        }
    }
}
