/*
 * Stores the purchase card's views under their layout names and also under a second set of names,
 * which the constructor fills from the same arguments. doneView and purchasedLayout are both
 * purchaseDoneLayout, listView is purchaseListLayout, statusIcon is purchaseIcon, titleText is
 * purchaseTitle, priceText is planFromPrice, purchaseButton is purchaseListScroll and
 * subscriptionInfo is manageSubButton. Each alias is the same object as its original, so a change
 * made through one name shows through the other.
 */
package databinding;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of fragment_purchase_card (the build has no binding generator). PurchaseCardFragment
 * looks the views up and builds it.
 */
public final class PurchaseCardBinding {
    public final LinearLayoutCompat root;
    public final MaterialButton manageSubButton;
    public final TextView planFromPrice;
    public final LinearLayoutCompat purchaseDoneLayout;
    public final ScrollView purchaseDoneScroll;
    public final ImageView purchaseIcon;
    public final LinearLayoutCompat purchaseListLayout;
    public final ScrollView purchaseListScroll;
    public final TextView purchaseTitle;
    public final LinearLayoutCompat purchaseToggle;
    public final ImageView purchaseToggleIcon;
    public final TextView sameFeaturesText;
    /** The details' inner layouts, whose measured heights the toggle animates to (PurchaseLayoutRunnable). */
    public final LinearLayoutCompat doneView;
    public final LinearLayoutCompat listView;
    /**
     * The names TaskRunnable kinds 14 (purchased state) and 15 (price) use: the card's icon and
     * title, the "from" price, the list of plans to buy, the purchased details and the
     * manage-subscription button (shown for a subscription only).
     */
    public final ImageView statusIcon;
    public final TextView titleText;
    public final TextView priceText;
    public final ScrollView purchaseButton;
    public final LinearLayoutCompat purchasedLayout;
    public final MaterialButton subscriptionInfo;

    public PurchaseCardBinding(LinearLayoutCompat root, MaterialButton manageSubButton, TextView planFromPrice,
            LinearLayoutCompat purchaseDoneLayout, ScrollView purchaseDoneScroll, ImageView purchaseIcon,
            LinearLayoutCompat purchaseListLayout, ScrollView purchaseListScroll, TextView purchaseTitle,
            LinearLayoutCompat purchaseToggle, ImageView purchaseToggleIcon, TextView sameFeaturesText) {
        this.root = root;
        this.manageSubButton = manageSubButton;
        this.planFromPrice = planFromPrice;
        this.purchaseDoneLayout = purchaseDoneLayout;
        this.purchaseDoneScroll = purchaseDoneScroll;
        this.purchaseIcon = purchaseIcon;
        this.purchaseListLayout = purchaseListLayout;
        this.purchaseListScroll = purchaseListScroll;
        this.purchaseTitle = purchaseTitle;
        this.purchaseToggle = purchaseToggle;
        this.purchaseToggleIcon = purchaseToggleIcon;
        this.sameFeaturesText = sameFeaturesText;
        // The aliases are taken from the parameters, not from the fields, so their position after
        // the assignments above is not what makes them correct; purchaseDoneLayout backs two
        // aliases at once.
        this.doneView = purchaseDoneLayout;
        this.listView = purchaseListLayout;
        this.statusIcon = purchaseIcon;
        this.titleText = purchaseTitle;
        this.priceText = planFromPrice;
        // purchaseButton holds the ScrollView purchaseListScroll, so only ScrollView methods are
        // available through it.
        this.purchaseButton = purchaseListScroll;
        this.purchasedLayout = purchaseDoneLayout;
        this.subscriptionInfo = manageSubButton;
    }
}
