/*
 * Drives the pro purchase card of the Settings tab under Robolectric, starting from MainActivity.
 * The helpers click a bottom-navigation item, settle the device, take the nav host's primary
 * navigation fragment as the shown tab, and find the card as that tab's child fragment. Tests then
 * read the card's binding and its purchaseService, and make purchases through StoreBillingClient's
 * static buy, reading back what it owns and which billing flows were launched. The checks cover
 * the unpaid offer, a purchase arriving while shown, an owned one-time purchase, the
 * manage-subscription link, the expand toggle, teardown on leaving the tab, and
 * ManageProfileActivity reading the same purchase.
 */
package it.galremex.changercloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.fragment.app.Fragment;

import app.prefs.PrefsHelper;

import billing.StoreBillingClient;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import host.Device;

import it.galremex.changercloud.MainActivity;
import it.galremex.changercloud.ManageProfileActivity;
import it.galremex.changercloud.MyApp;
import it.galremex.changercloud.R;
import it.galremex.changercloud.service.ChangerWallpaperService;
import it.galremex.changercloud.service.SetWallpaperController;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The pro purchase card inside the Settings tab and the pro checks, from the app's start. The
 * store is the billing stand-in (billing.StoreBillingClient): unpaid unless the test itself buys.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseCardFragmentTest {

    /**
     * Casts whatever fragment sits under R.id.purchase_fragment in the Settings tab; if none is
     * there the result is null, and the test fails at its first field access.
     */
    private static PurchaseCardFragment openCard(MainActivity activity) {
        openTab(activity, R.id.settingsFragment);
        Fragment settings = currentTab(activity);
        return (PurchaseCardFragment) settings.getChildFragmentManager().findFragmentById(R.id.purchase_fragment);
    }

    private static void openTab(MainActivity activity, int item) {
        // The view under contentMain is cast to BottomNavigationView, and the item is found by its
        // menu id, which the bar also uses as the item view's id.
        BottomNavigationView bottom = (BottomNavigationView) activity.binding.contentMain.b;
        bottom.findViewById(item).performClick();
        // Settling lets the navigation transaction and the new fragment's start run, so a lookup
        // made after this call finds the new tab rather than the previous one.
        Device.settle();
    }

    private static Fragment currentTab(MainActivity activity) {
        // The NavHostFragment's child manager marks the shown destination as its primary
        // navigation fragment, so this returns the tab itself and not the host.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }


    private static boolean acknowledged(MainActivity activity) {
        // True only when at least one purchase is owned and the first one is acknowledged. With
        // nothing owned, isEmpty short-circuits before get(0), so an empty store never throws.
        return !StoreBillingClient.owned(activity).isEmpty() && StoreBillingClient.owned(activity).get(0).isAcknowledged();
    }

    // The card connects, queries the purchases once connected and, unpaid, shows the offer: a row per product
    // with its price, and the lowest price on the price line; a row's click opens the store's purchase screen for
    // that product, which the user leaves without buying
    @Test
    public void unpaidCardShowsTheProductsAndARowStartsItsPurchase() throws Exception {
        // The card connects to billing as the Settings tab opens, so the connection is already up
        // by the time openCard returns after settling.
        ActivityController<MainActivity> main = Device.startMain();
        PurchaseCardFragment card = openCard(main.get());

        // The holder field is cast to StoreBillingClient, and isReady shows that the connection
        // finished by the time the tab settled.
        assertTrue(((StoreBillingClient) card.purchaseService.holder).isReady());
        LinearLayoutCompat list = card.binding.purchaseListLayout;
        // Product rows come from asynchronous queries, so the test polls until there are three
        // children: the heading plus one row per product, as the flattened texts below show.
        Device.waitUntil(() -> list.getChildCount() == 3);
        assertEquals(Arrays.asList(card.getString(R.string.pro_version_same_features), "pro_version", "€4.99", "pro_version_sub", "€0.99"),
                Device.texts(list));
        assertEquals(View.VISIBLE, card.binding.priceText.getVisibility());
        // The price line takes the lowest price. With 4.99 and 0.99, the line is R.string.from_
        // filled with "€0.99".
        assertEquals(card.getString(R.string.from_, "€0.99"), card.binding.priceText.getText().toString());

        // Child 2 is the second product row, pro_version_sub. Its click launches a billing flow,
        // and the last entry of billingFlows must name that product.
        list.getChildAt(2).performClick();
        List<String> flows = StoreBillingClient.billingFlows();
        assertEquals("pro_version_sub", flows.get(flows.size() - 1));
        Device.settle();
        // Leaving the flow without buying owns nothing, so the card stays unpaid: the purchased
        // layout stays gone and the plain pro_version title stays.
        assertTrue(StoreBillingClient.owned(main.get()).isEmpty());
        assertEquals(View.GONE, card.binding.purchasedLayout.getVisibility());
        assertEquals(card.getString(R.string.pro_version), card.binding.titleText.getText().toString());
    }

    // A purchase that arrives while the card is shown (also the pro gate of the change)
    @Test
    public void aPurchaseShowsThePurchasedStateTellsTheEngineAndIsAcknowledged() throws Exception {
        ActivityController<MainActivity> main = Device.startMain();
        MainActivity activity = main.get();
        // The live wallpaper must run so that MyApp's listener is the engine; its
        // SetWallpaperController holds the pro flag that the purchase should turn on.
        Device.runLiveWallpaper(main);
        SetWallpaperController controller = ((ChangerWallpaperService.MyWallpaperEngine) ((MyApp) activity.getApplication()).getListener())
                .getSetWallpaperController();
        PurchaseCardFragment card = openCard(activity);
        // Before any purchase the controller reports not pro, so the later poll on isPro can only
        // pass through this purchase.
        assertFalse(controller.isPro());

        // A subscription bought while the card is shown. The card must pick it up, acknowledge it
        // and switch state; polling on acknowledged waits for that asynchronous chain.
        StoreBillingClient.buy(activity, BillingClient.ProductType.SUBS, "pro_sub");
        Device.waitUntil(() -> acknowledged(activity));

        assertEquals(card.getString(R.string.pro_version_purchased), card.binding.titleText.getText().toString());
        // In the purchased state the price line and buy button are gone, and subscriptionInfo
        // shows because the product bought is a subscription.
        assertEquals(View.GONE, card.binding.priceText.getVisibility());
        assertEquals(View.GONE, card.binding.purchaseButton.getVisibility());
        assertEquals(View.VISIBLE, card.binding.purchasedLayout.getVisibility());
        assertEquals(View.VISIBLE, card.binding.subscriptionInfo.getVisibility());
        // PURCHASE_PRO_VERSION made the engine run a change whose pro check reads the purchase.
        Device.waitUntil(controller::isPro);
    }

    // A one-time purchase already owned shows the purchased state, without the subscription's button
    @Test
    public void anOwnedOneTimePurchaseShowsPurchasedWithoutManageSubscription() throws Exception {
        // The purchase is made on the application context before MainActivity is built, so the
        // card's first query already finds it owned.
        Device.install();
        StoreBillingClient.buy(org.robolectric.RuntimeEnvironment.getApplication(), BillingClient.ProductType.INAPP, "pro_version");
        // setup runs create, start and resume in one go, and the settle that follows lets start-up
        // work finish before the tab is opened.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Device.settle();
        PurchaseCardFragment card = openCard(main.get());
        // Even a purchase owned before start goes through the card's acknowledgement, so the test
        // waits for it before reading the views.
        Device.waitUntil(() -> acknowledged(main.get()));

        assertEquals(card.getString(R.string.pro_version_purchased), card.binding.titleText.getText().toString());
        assertEquals(View.VISIBLE, card.binding.purchasedLayout.getVisibility());
        // A one-time product leaves subscriptionInfo gone, which is what tells it apart from the
        // subscription case above.
        assertEquals(View.GONE, card.binding.subscriptionInfo.getVisibility());
    }

    // Manage subscription opens the store's subscriptions page, or a toast says no store can open it
    @Test
    public void manageSubscriptionOpensTheStoreOrSaysItCannot() throws Exception {
        ActivityController<MainActivity> main = Device.startMain();
        MainActivity activity = main.get();
        PurchaseCardFragment card = openCard(activity);
        // A store is installed: the click opens its subscriptions page.
        card.binding.manageSubButton.performClick();
        // getNextStartedActivity pops the intent the click started; it must be a VIEW intent on
        // the store's subscriptions address.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/account/subscriptions"), started.getData());

        // No app can open the page: a toast says so.
        shadowOf(activity.getApplication()).checkActivities(true);
        card.binding.manageSubButton.performClick();
        assertEquals(activity.getString(R.string.error_cant_open_the_play_store), ShadowToast.getTextOfLatestToast());
        // Nothing was queued as started on the failing click; the first click's intent was already
        // popped above.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    // The toggle expands and collapses the details to and from their measured heights
    @Test
    public void toggleExpandsAndCollapsesTheDetails() throws Exception {
        ActivityController<MainActivity> main = Device.startMain();
        // The tabs are shown once the live wallpaper is set.
        Device.runLiveWallpaper(main);
        PurchaseCardFragment card = openCard(main.get());
        // A frame goes by: the tab is laid out and the card has measured its details.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(card.listHeight > 0);

        card.binding.purchaseToggle.performClick();
        // 400 ms of looper time must cover the whole expand animation, so the end values are read:
        // full measured height, alpha 1 and the icon turned 180 degrees.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(card.listHeight, card.binding.purchaseListScroll.getLayoutParams().height);
        assertEquals(1f, card.binding.purchaseListScroll.getAlpha(), 0f);
        assertEquals(180f, card.binding.purchaseToggleIcon.getRotation(), 0f);

        card.binding.purchaseToggle.performClick();
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Collapsing returns all three to their start: height 0, alpha 0 and rotation 0.
        assertEquals(0, card.binding.purchaseListScroll.getLayoutParams().height);
        assertEquals(0f, card.binding.purchaseListScroll.getAlpha(), 0f);
        assertEquals(0f, card.binding.purchaseToggleIcon.getRotation(), 0f);
    }

    // Leaving the Settings tab stops the card (billing connection ended) and destroys it (scope cancelled)
    @Test
    public void leavingTheTabEndsTheConnectionAndCancelsTheScope() throws Exception {
        ActivityController<MainActivity> main = Device.startMain();
        PurchaseCardFragment card = openCard(main.get());
        // The client is kept before leaving, because the checks after the tab change read it
        // through this reference.
        StoreBillingClient client = (StoreBillingClient) card.purchaseService.holder;

        // Switching to Home takes the Settings fragment, and with it the child card, through stop
        // and destroy.
        openTab(main.get(), R.id.homeFragment);

        // The client the card held is closed, the service's callback is cleared, and the card's
        // job is cancelled.
        assertEquals(BillingClient.ConnectionState.CLOSED, client.getConnectionState());
        assertEquals(null, card.purchaseService.callback);
        assertTrue(card.job.isCancelled());
    }

    // The manage-profile screen's pro check reads the same purchase state
    @Test
    public void theManageProfileScreenReadsThePurchase() throws Exception {
        ActivityController<MainActivity> main = Device.startMain();
        MainActivity activity = main.get();
        // The default profile the first start made, as the Profiles tab opens it for editing.
        long profile = ((android.content.SharedPreferences) new PrefsHelper(activity, 15).secondary).getLong("current_profile", -1L);
        assertTrue(profile > 0);
        // The same intent serves both screens built below, so only the purchase differs between
        // them.
        Intent edit = new Intent(activity, ManageProfileActivity.class).putExtra("PROFILE_ID", profile);

        ManageProfileActivity unpaid = Robolectric.buildActivity(ManageProfileActivity.class, edit).setup().get();
        Device.settle();
        // holder is set asynchronously, so the poll checks it against null before casting and
        // asking isReady; the settle after it lets the pro check's result reach the views.
        Device.waitUntil(() -> unpaid.purchaseService.holder != null && ((StoreBillingClient) unpaid.purchaseService.holder).isReady());
        Device.settle();
        // Unpaid, layoutProgress stays gone once the pro check has run.
        assertEquals(View.GONE, unpaid.binding.layoutProgress.getVisibility());

        StoreBillingClient.buy(activity, BillingClient.ProductType.INAPP, "pro_version");
        // A second screen, built after the purchase, runs its pro check afresh. The poll covers
        // the asynchronous query until layoutProgress shows.
        ManageProfileActivity paid = Robolectric.buildActivity(ManageProfileActivity.class, edit).setup().get();
        Device.waitUntil(() -> paid.binding.layoutProgress.getVisibility() == View.VISIBLE);
    }
}
