package cloud;

import com.android.billingclient.api.Purchase;

/**
 * Receives the purchases the billing service (GestureService kind 20) reports. PurchaseCardFragment
 * sets itself as the service's callback while its view is shown.
 */
public interface PurchaseCallback {
    /** showDoneSection also tells the wallpaper engine that the pro version is now owned. */
    void handlePurchase(Purchase purchase, boolean showDoneSection);
}
