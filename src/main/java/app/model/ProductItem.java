package app.model;

import com.android.billingclient.api.ProductDetails;

/** One purchasable product row: the product and the offer a purchase of it uses. */
public final class ProductItem {
    public final boolean subscription;
    public final ProductDetails productDetails;
    public final ProductDetails.OneTimePurchaseOfferDetails oneTimeOffer;
    public final ProductDetails.SubscriptionOfferDetails subscriptionOffer;

    public ProductItem(ProductDetails productDetails) {
        this.productDetails = productDetails;
        this.subscription = "subs".equals(productDetails.getProductType());
        this.oneTimeOffer = productDetails.getOneTimePurchaseOfferDetails();
        java.util.List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
        this.subscriptionOffer = offers == null || offers.isEmpty() ? null : offers.get(0);
    }
}
