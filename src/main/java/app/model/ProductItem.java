/*
 * Reduces a ProductDetails to the fields a product row needs, all computed once in the
 * constructor. When a one-time offer exists it decides the price, even if subscription offers are
 * present too; otherwise the first subscription offer does. A product with neither offer keeps a
 * null price.
 */
package app.model;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

/** One purchasable product row: the product, the offer a purchase of it uses, and its price. */
public final class ProductItem {
    public final boolean subscription;
    public final ProductDetails productDetails;
    public final ProductDetails.OneTimePurchaseOfferDetails oneTimeOffer;
    public final ProductDetails.SubscriptionOfferDetails subscriptionOffer;
    /** The price shown (a subscription's: the recurring price of its offer), and its amount in micros. */
    public final String price;
    public final long priceMicros;

    public ProductItem(ProductDetails productDetails) {
        this.productDetails = productDetails;
        // Only the exact type string "subs" marks a subscription; any other type gives false.
        this.subscription = "subs".equals(productDetails.getProductType());
        this.oneTimeOffer = productDetails.getOneTimePurchaseOfferDetails();
        java.util.List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
        // Only the first subscription offer is kept; a null or empty offer list leaves
        // subscriptionOffer null.
        this.subscriptionOffer = offers == null || offers.isEmpty() ? null : offers.get(0);
        if (oneTimeOffer != null) {
            price = oneTimeOffer.getFormattedPrice();
            priceMicros = oneTimeOffer.getPriceAmountMicros();
        } else if (subscriptionOffer != null) {
            List<ProductDetails.PricingPhase> phases = subscriptionOffer.getPricingPhases().getPricingPhaseList();
            // The last pricing phase is taken, so earlier phases of the offer are passed over;
            // e.g. phases [0.00 for a week, 2.99 per month] give 2.99.
            ProductDetails.PricingPhase recurring = phases.get(phases.size() - 1);
            price = recurring.getFormattedPrice();
            priceMicros = recurring.getPriceAmountMicros();
        } else {
            price = null;
            // Long.MAX_VALUE is larger than any real micros amount, so a product with no offer
            // compares above every priced one.
            priceMicros = Long.MAX_VALUE;
        }
    }
}
