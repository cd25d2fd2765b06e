/*
 * Builds the purchase card from its layout, connects a billing service whose callback is this
 * fragment, lists the products it receives as clickable rows, and expands or collapses the plans
 * list and the done section with a 300 ms animation. onCreateView must run first, because it
 * creates the binding and purchaseService that the other methods read. togglePurchaseDetails uses
 * listHeight and doneHeight as its animation targets, while onCreateView and showProducts post a
 * PurchaseLayoutRunnable to the root so it runs after the views are laid out. handlePurchase runs
 * UI work on the main thread and launches a coroutine in scope, and onDestroy cancels that scope's
 * job. onStop ends the billing connection and detaches this fragment as the service's callback.
 */
package it.galremex.changercloud.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import billing.PurchaseClient;
import billing.PurchaseServiceConnection;

import app.callbacks3.PurchaseCardCallback;
import app.callbacks3.PurchaseClickListener;
import app.callbacks3.PurchaseLayoutRunnable;
import app.callbacks3.PurchaseSyncCoroutine;
import app.callbacks3.ScrollHeightUpdater;

import app.cloud.ChangeEventType;
import cloud.PurchaseCallback;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.s_2;
import com.google.android.material.button.MaterialButton;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

import databinding.PurchaseCardBinding;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import app.events.ChangePreferenceEvent;

import kotlin.jvm.functions.Function0;

import it.galremex.changercloud.R;

import java.util.List;
import java.util.concurrent.ExecutorService;

import app.prefs.PrefsHelper;

import app.tasks.GestureService;
import app.tasks.TaskRunnable;

import settings.CoroutineUtils;
import androidx.viewbinding.ViewBindings;

import telemetry.BillingEvents;

import app.model.ProductItem;
import app.ui.list.CallbackRunnable;
import app.ui.list.ProductClickListener;

/**
 * Implements PurchaseCallback and is set as purchaseService.callback in onCreateView, so the
 * billing service reports to this instance until onStop clears that field.
 */
public final class PurchaseCardFragment extends Fragment implements PurchaseCallback {
    public static final int DEFAULT_STATE;
    /**
     * Created and connected in onCreateView, so it is null until the view exists. onStop checks it
     * for null before tearing the connection down, and showProducts hands it to each product row's
     * click listener.
     */
    public GestureService purchaseService;
    /**
     * Expanded target heights of the plans list and the done section. togglePurchaseDetails
     * animates each one between 0 and this value, so while they are still 0 a toggle changes only
     * the alpha and the icon.
     */
    public int listHeight;
    public int doneHeight;
    /**
     * Reset to false in onCreateView and inverted at the start of every togglePurchaseDetails
     * call.
     */
    public boolean expanded;
    public PurchaseCardBinding binding;
    /**
     * Parent job of scope: cancelling it in onDestroy also cancels every coroutine started through
     * scope.
     */
    public final CompletableJob job = JobKt.Job(null);
    public final CoroutineScope scope;

    static {
        DEFAULT_STATE = 0;
    }

    public PurchaseCardFragment() {
        // Coroutines launched in scope run on the main dispatcher and are children of job, so they
        // may touch views and end together with the fragment.
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        scope = CoroutineScopeKt.CoroutineScope(CoroutineUtils.plus(mainDispatcher, job));
    }

    /**
     * showDoneSection only decides whether the PURCHASE_PRO_VERSION change event is sent; the UI
     * task and the sync coroutine run for every purchase. requireContext and requireActivity throw
     * IllegalStateException when the fragment is not attached, so the fragment must be attached
     * when this is called.
     */
    public final void handlePurchase(Purchase purchase, boolean showDoneSection) {
        if (showDoneSection) {
            PrefsHelper prefs = new PrefsHelper(requireContext(), 14);
            ChangeEventType eventType = ChangeEventType.PURCHASE_PRO_VERSION;
            prefs.notifyWallpaperEngine(new ChangePreferenceEvent(eventType));
        }
        // runOnUiThread runs the task immediately when already on the main thread and otherwise
        // queues it there.
        requireActivity().runOnUiThread(new TaskRunnable(this, 14, purchase));
        PurchaseSyncCoroutine syncTask = new PurchaseSyncCoroutine(this, purchase, null);
        CoroutineUtils.launch(scope, null, 0, syncTask, 3);
    }

    /**
     * Flips expanded first, then animates towards the new state. Expanding with listHeight 600 and
     * doneHeight 200 runs the list from 0 to 600 and the done section from 0 to 200, fades the
     * list to alpha 1 and turns the icon to 180 degrees, all over 300 ms. Collapsing runs the same
     * values in reverse. onEnd is wrapped in a CallbackRunnable and runs when the icon rotation
     * ends.
     */
    public final void togglePurchaseDetails(Function0 onEnd) {
        boolean nowExpanded = !expanded;
        expanded = nowExpanded;
        ScrollView listScroll = binding.purchaseListScroll;
        ScrollView doneScroll = binding.purchaseDoneScroll;
        View toggleIcon = binding.purchaseToggleIcon;
        int listTarget = listHeight;
        ValueAnimator listAnimator;
        if (nowExpanded) {
            listAnimator = ValueAnimator.ofInt(0, listTarget);
        } else {
            listAnimator = ValueAnimator.ofInt(listTarget, 0);
        }
        listAnimator.addUpdateListener(new ScrollHeightUpdater(listScroll, 0));
        int doneTarget = this.doneHeight;
        ValueAnimator doneAnimator;
        if (nowExpanded) {
            doneAnimator = ValueAnimator.ofInt(0, doneTarget);
        } else {
            doneAnimator = ValueAnimator.ofInt(doneTarget, 0);
        }
        doneAnimator.addUpdateListener(new ScrollHeightUpdater(doneScroll, 1));
        // With a single target value, ObjectAnimator starts from the list's current alpha, so a
        // toggle made during a running animation continues from wherever the alpha is.
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(listScroll, "alpha", new float[]{nowExpanded ? 1.0F : 0.0F});
        AnimatorSet set = new AnimatorSet();
        // The three animators share the interpolator and the 300 ms duration, which is the same
        // length as the icon rotation that triggers onEnd.
        set.playTogether(listAnimator, doneAnimator, animatorAlpha);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(300L);
        set.start();
        if (nowExpanded) {
            toggleIcon.animate().rotation(0.0F).rotation(180.0F).setDuration(300L).withEndAction(new CallbackRunnable(onEnd, 2)).start();
        } else {
            toggleIcon.animate().rotation(180.0F).rotation(0.0F).setDuration(300L).withEndAction(new CallbackRunnable(onEnd, 3)).start();
        }
    }

    /**
     * Shows the app's products as rows of the plans list (name and price; a click starts the purchase of the row's
     * product, ProductClickListener's purchase kind) and measures the list again; returns the lowest price, or
     * null without products.
     */
    public final String showProducts(List<ProductDetails> products) {
        // Rows are appended to purchaseListLayout without clearing it first, so a second call adds
        // a second set of rows.
        ProductItem cheapest = null;
        for (ProductDetails details : products) {
            ProductItem item = new ProductItem(details);
            // Inflating against purchaseListLayout without attaching gives the row that parent's
            // layout params; the row is then added explicitly below.
            View row = getLayoutInflater().inflate(R.layout.adapter_product, binding.purchaseListLayout, false);
            ((TextView) row.findViewById(R.id.product_name)).setText(details.getName());
            ((TextView) row.findViewById(R.id.product_price)).setText(item.price);
            row.setOnClickListener(new ProductClickListener(item, purchaseService, requireActivity(), 3));
            binding.purchaseListLayout.addView(row);
            // The lowest priceMicros wins, and on a tie the earlier product stays: micros 2990000
            // followed by 1990000 keeps the second item. An empty list leaves cheapest null.
            if (cheapest == null || item.priceMicros < cheapest.priceMicros) {
                cheapest = item;
            }
        }
        // This is the same runnable that onCreateView posts; posting it to the root runs it from
        // the message queue after the new rows have been added.
        binding.root.post(new PurchaseLayoutRunnable(this, 1));
        return cheapest == null ? null : cheapest.price;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and returned as the fragment's root view on success.
        View itemView = getLayoutInflater().inflate(R.layout.fragment_purchase_card, null, false);
        // missingId is set to each id before its lookup, so when a lookup returns null the
        // exception at the end names that view. Each successful lookup nests one level deeper.
        int missingId = R.id.manage_sub_button;
        MaterialButton manageSubButton = (MaterialButton) ViewBindings.findChildViewById(itemView, R.id.manage_sub_button);
        if (manageSubButton != null) {
            missingId = R.id.plan_from_price;
            TextView planFromPrice = (TextView) ViewBindings.findChildViewById(itemView, R.id.plan_from_price);
            if (planFromPrice != null) {
                missingId = R.id.purchase_done_layout;
                LinearLayoutCompat purchaseDoneLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(itemView, R.id.purchase_done_layout);
                if (purchaseDoneLayout != null) {
                    missingId = R.id.purchase_done_scroll;
                    ScrollView purchaseDoneScroll = (ScrollView) ViewBindings.findChildViewById(itemView, R.id.purchase_done_scroll);
                    if (purchaseDoneScroll != null) {
                        missingId = R.id.purchase_icon;
                        ImageView purchaseIcon = (ImageView) ViewBindings.findChildViewById(itemView, R.id.purchase_icon);
                        if (purchaseIcon != null) {
                            // The inflated view itself is the card's root layout, so it is cast
                            // rather than looked up.
                            LinearLayoutCompat root = (LinearLayoutCompat) itemView;
                            missingId = R.id.purchase_list_layout;
                            LinearLayoutCompat purchaseListLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(itemView, R.id.purchase_list_layout);
                            if (purchaseListLayout != null) {
                                missingId = R.id.purchase_list_scroll;
                                ScrollView purchaseListScroll = (ScrollView) ViewBindings.findChildViewById(itemView, R.id.purchase_list_scroll);
                                if (purchaseListScroll != null) {
                                    missingId = R.id.purchase_title;
                                    TextView purchaseTitle = (TextView) ViewBindings.findChildViewById(itemView, R.id.purchase_title);
                                    if (purchaseTitle != null) {
                                        missingId = R.id.purchase_toggle;
                                        LinearLayoutCompat purchaseToggle = (LinearLayoutCompat) ViewBindings.findChildViewById(itemView,
                                                R.id.purchase_toggle);
                                        if (purchaseToggle != null) {
                                            missingId = R.id.purchase_toggle_icon;
                                            ImageView purchaseToggleIcon = (ImageView) ViewBindings.findChildViewById(itemView, R.id.purchase_toggle_icon);
                                            if (purchaseToggleIcon != null) {
                                                missingId = R.id.same_features_text;
                                                TextView sameFeaturesText = (TextView) ViewBindings.findChildViewById(itemView, R.id.same_features_text);
                                                if (sameFeaturesText != null) {
                                                    this.binding = new PurchaseCardBinding(root, manageSubButton, planFromPrice, purchaseDoneLayout,
                                                            purchaseDoneScroll, purchaseIcon, purchaseListLayout, purchaseListScroll, purchaseTitle,
                                                            purchaseToggle, purchaseToggleIcon, sameFeaturesText);
                                                    this.expanded = false;
                                                    (purchaseService = new GestureService(requireContext(), 20)).connect(new PurchaseCardCallback(this, 1));
                                                    binding.manageSubButton.setOnClickListener(new PurchaseClickListener(this, 0));
                                                    // The toggle shows and hides the details, animating them
                                                    // between 0 and the heights measured once laid out.
                                                    binding.purchaseToggle.setOnClickListener(new PurchaseClickListener(this, 1));
                                                    binding.root.post(new PurchaseLayoutRunnable(this, 1));
                                                    purchaseService.callback = this;
                                                    return binding.root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form of the missing id.
        String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        // Cancelling job stops any PurchaseSyncCoroutine still running from handlePurchase, and
        // scope cannot start new work afterwards.
        job.cancel(null);
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        // Skipped when onCreateView has not created the service.
        GestureService service = purchaseService;
        if (service != null) {
            // Ends the billing connection and releases the service binding.
            PurchaseClient holder = (PurchaseClient) service.holder;
            holder.eventLogger.log(BillingEvents.create(12));
            try {
                holder.stateManager.reset();
                if (holder.serviceConnection != null) {
                    PurchaseServiceConnection connection = holder.serviceConnection;
                    Object lock;
                    // listener and cancelled are changed together under the connection's own lock,
                    // so code reading them under that lock sees both changes or neither.
                    lock = connection.lock;
                    synchronized (lock) {
                        connection.listener = null;
                        connection.cancelled = true;
                    }
                }
                // Unbinding happens only when both the connection and billingService are set. The
                // connection is then dropped, so a repeated teardown skips the unbind.
                if (holder.serviceConnection != null && holder.billingService != null) {
                    s_2.d("BillingClient", "Unbinding from service.");
                    holder.context.unbindService(holder.serviceConnection);
                    holder.serviceConnection = null;
                }
                holder.billingService = null;
                ExecutorService executor = holder.executor;
                if (executor != null) {
                    // shutdownNow interrupts running tasks and discards queued ones before the
                    // executor reference is cleared.
                    executor.shutdownNow();
                    holder.executor = null;
                }
            } catch (Exception e) {
                // An exception from any step above is logged and the remaining steps are skipped;
                // the finally block still sets state.
                s_2.f("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                // Set to 3 whether teardown finished or threw.
                holder.state = 3;
            }
            // purchaseService stays assigned, but this fragment is no longer its callback.
            service.callback = null;
        }
        super.onStop();
    }
}
