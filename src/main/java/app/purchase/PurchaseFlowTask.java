/*
 * Builds billing-flow parameters for one product and opens the store's purchase screen over the
 * given activity. run expects a connected billing client; GestureService.runWhenReady runs it only
 * after a successful connection. The service's holder is cast to BillingClient, so only a
 * GestureService of kind 20 works here, and any other kind throws.
 */
package app.purchase;

import android.app.Activity;

import app.tasks.GestureService;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import java.util.Collections;

/** Starts Play's purchase screen for a product (offerToken: the subscription offer, null for one-time products). */
public final class PurchaseFlowTask implements Runnable {
    public final GestureService service;
    public final Activity activity;
    public final ProductDetails productDetails;
    public final String offerToken;
    public final int kind;

    public PurchaseFlowTask(GestureService service, Activity activity, ProductDetails productDetails, String offerToken, int kind) {
        this.service = service;
        this.activity = activity;
        this.productDetails = productDetails;
        this.offerToken = offerToken;
        this.kind = kind;
    }

    @Override
    public final void run() {
        BillingFlowParams.ProductDetailsParams.Builder product = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails);
        // Subscriptions need an offer token to choose which offer is bought; one-time products
        // have none, so the token is set only when present.
        if (offerToken != null) {
            product.setOfferToken(offerToken);
        }
        // The parameter list holds exactly one product, so each purchase screen covers a single
        // product.
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(product.build()))
                .build();
        ((BillingClient) service.holder).launchBillingFlow(activity, params);
    }
}
