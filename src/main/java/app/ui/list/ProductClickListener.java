package app.ui.list;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.android.billingclient.api.ProductDetails;
import kotlin.collections.CollectionsKt;
import app.wallpaper2.ProfileEntity;
import app.model.ImageSource;
import app.model.ItemData;
import app.model.ItemEntry;
import app.model.ItemsViewModel;
import app.model.ProductItem;
import app.model.SearchTerms;
import app.model.SourceInfo;
import app.purchase.PurchaseFlowTask;
import app.tasks.GestureService;
import app.dialog.DialogClickListener;
import app.profile.ui.ProfileActivityCallback;

import it.galremex.changercloud.ManageProfileActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AlertDialog;

/**
 * One click listener class for four kinds of rows. Kind picks the handler and fixes the types of
 * owner, item and holder. If kind and the objects passed don't match, the click throws
 * ClassCastException.
 */
public final class ProductClickListener implements View.OnClickListener {
    public final int kind;
    public final Object item;
    public final Object owner;
    public final Object holder;

    /**
     * Arguments come in the order owner, item, holder, kind. The field names don't fit every case:
     * kind 1 passes the profile as owner and the list owner as item.
     */
    public ProductClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.owner = obj;
        this.item = obj2;
        this.holder = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            // Gesture setting row. Opens a list dialog titled with the item's label, with one
            // entry per option of the adapter's service.
            case 0:
                SettingsAdapter settingsAdapter = (SettingsAdapter) owner;
                ItemData itemData = (ItemData) item;
                GestureHolder gestureHolder = (GestureHolder) holder;
                Intrinsics.checkNotNullParameter(settingsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(itemData, "$item");
                Intrinsics.checkNotNullParameter(gestureHolder, "$holder");
                GestureService gestureService = (GestureService) settingsAdapter.service;
                androidx.compose.ui.platform.TaggedFunction onChanged = new androidx.compose.ui.platform.TaggedFunction(7, gestureHolder);
                gestureService.getClass();
                AlertDialog.Builder builder = new AlertDialog.Builder((Context) gestureService.context);
                builder.setTitle(itemData.label);
                Iterable options = (List) gestureService.options;
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
                for (ItemEntry entry : (Iterable<ItemEntry>) options) {
                    arrayList.add(entry.label);
                }
                // The labels keep the order of the options list.
                CharSequence[] charSequenceArr = (CharSequence[]) arrayList.toArray(new String[0]);
                DialogClickListener dialogClickListener = new DialogClickListener(gestureService, itemData, onChanged, 1);
                builder.setItems(charSequenceArr, dialogClickListener);
                builder.show();
                return;
            // Profile row toggle. Tapping the expanded row collapses it. Tapping another row
            // expands it and collapses the previous one, so at most one row shows its actions.
            case 1:
                ProfileEntity profile = (ProfileEntity) owner;
                WallpaperDao wallpaperDao = (WallpaperDao) item;
                ProfileHolder profileHolder = (ProfileHolder) holder;
                Intrinsics.checkNotNullParameter(profile, "$item");
                Intrinsics.checkNotNullParameter(wallpaperDao, "this$0");
                Intrinsics.checkNotNullParameter(profileHolder, "$holder");
                long profileId = profile.id;
                if (profileId == wallpaperDao.selectedId) {
                    // -1 means no row is expanded.
                    wallpaperDao.selectedId = -1L;
                    WallpaperDao.setActionsVisible(wallpaperDao, profileHolder.actionLayout, profileHolder.toggleIcon, false, null, 24);
                    wallpaperDao.selectedHolder = null;
                    return;
                }
                wallpaperDao.selectedId = profileId;
                WallpaperDao.setActionsVisible(wallpaperDao, profileHolder.actionLayout, profileHolder.toggleIcon, true, null, 24);
                // The previous holder is read before it is replaced, so its actions can be hidden.
                ProfileHolder profileHolder2 = wallpaperDao.selectedHolder;
                if (profileHolder2 != null) {
                    WallpaperDao.setActionsVisible(wallpaperDao, profileHolder2.actionLayout, profileHolder2.toggleIcon, false, null, 24);
                }
                wallpaperDao.selectedHolder = profileHolder;
                return;
            // Image source picker. Picking the source already selected does nothing. A new source
            // resets the profile's source info and search terms, marks the activity as changed,
            // and checks the purchase again for that source.
            case 2:
                ProviderTypeAdapter imageSourcePicker = (ProviderTypeAdapter) owner;
                ItemsViewModel itemsViewModel = (ItemsViewModel) item;
                ImageSourceHolder imageSourceHolder = (ImageSourceHolder) holder;
                Intrinsics.checkNotNullParameter(imageSourcePicker, "this$0");
                Intrinsics.checkNotNullParameter(itemsViewModel, "$itemsViewModel");
                Intrinsics.checkNotNullParameter(imageSourceHolder, "$holder");
                ImageSource imageSource = imageSourcePicker.selected;
                ImageSource imageSource2 = itemsViewModel.source;
                // Selected is still null on the first pick, so the first tap always applies.
                if (imageSource != null) {
                    if (imageSource == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selected");
                        throw null;
                    }
                    if (imageSource == imageSource2) {
                        return;
                    }
                }
                Intrinsics.checkNotNullParameter(imageSource2, "<set-?>");
                imageSourcePicker.selected = imageSource2;
                ManageProfileActivity manageProfileActivity = (ManageProfileActivity) imageSourcePicker.host;
                manageProfileActivity.getClass();
                ProfileEntity activityProfile = manageProfileActivity.profile;
                activityProfile.getClass();
                activityProfile.type = imageSource2;
                manageProfileActivity.changed = true;
                // Both the activity's and the profile's source info are replaced, so nothing from
                // the old source is carried over.
                manageProfileActivity.profileData = new SourceInfo();
                ProfileEntity activityProfile2 = manageProfileActivity.profile;
                activityProfile2.folderSettings = new SourceInfo();
                activityProfile2.onlineCollectionSettings = new SearchTerms(null, null, 7);
                manageProfileActivity.updateViews();
                GestureService purchaseService = manageProfileActivity.purchaseService;
                // The activity must have set up purchaseService by now; otherwise an
                // uninitialized-property exception is thrown.
                if (purchaseService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("purchaseService");
                    throw null;
                }
                purchaseService.checkPurchase(true, manageProfileActivity.profile.type, null, new ProfileActivityCallback(manageProfileActivity, 0));
                imageSourcePicker.updateSelection(imageSourceHolder);
                return;
            // Purchase row. A one-time product needs a one-time offer and passes a null token. A
            // subscription needs a subscription offer, whose token goes to the purchase flow.
            // Without the matching offer the click does nothing.
            default:
                ProductItem productItem = (ProductItem) owner;
                GestureService purchaseService2 = (GestureService) item;
                Activity activity = (Activity) holder;
                Intrinsics.checkNotNullParameter(productItem, "$product");
                Intrinsics.checkNotNullParameter(purchaseService2, "$purchaseService");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                boolean subscription = productItem.subscription;
                ProductDetails productDetails = productItem.productDetails;
                if (!subscription) {
                    if (productItem.oneTimeOffer != null) {
                        Intrinsics.checkNotNullParameter(productDetails, "productDetails");
                        purchaseService2.runWhenReady(new PurchaseFlowTask(purchaseService2, activity, productDetails, null, 1));
                        return;
                    }
                    return;
                }
                ProductDetails.SubscriptionOfferDetails offer = productItem.subscriptionOffer;
                if (offer != null) {
                    String str = offer.getOfferToken();
                    Intrinsics.checkNotNullParameter(productDetails, "productDetails");
                    purchaseService2.runWhenReady(new PurchaseFlowTask(purchaseService2, activity, productDetails, str, 1));
                    return;
                }
                return;
        }
    }
}
