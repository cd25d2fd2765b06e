/*
 * Runs one of many small deferred actions, picked by a kind code, on a target and an argument
 * captured when the object is built. run() casts both values to the types that kind expects and
 * then does the action. The actions include releasing an executor after a task, finishing a
 * scheduled job, waiting for an NFC tag to leave, serving queued callbacks from one session,
 * refreshing profile, purchase and folder-picker views, and forwarding results to callbacks. Any
 * throwable raised inside, checked or not, leaves run() unchanged through rethrow, so run() needs
 * no throws clause. Callers must pair each kind with matching target and argument types, or the
 * casts fail at run time with ClassCastException.
 */
package app.tasks;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.nfc.tech.IsoDep;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.u1_2;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.Purchase;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.button.MaterialButton;
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication;
import signin.PublicClientApplication;

import it.galremex.changercloud.ManageProfileActivity;
import it.galremex.changercloud.R;
import it.galremex.changercloud.fragment.PurchaseCardFragment;

import app.callbacks3.PurchaseLayoutRunnable;
import app.cloud.OneDriveClient;
import app.prefs.PrefsHelper;
import app.settings.FolderPicker;
import app.settings.LogHelper;
import app.settings.Helpers;
import app.settings.Checks;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import connection.Channel;
import databinding.ManageProfileBinding;
import databinding.PurchaseCardBinding;
import invalidation.InvalidationHolder;
import invalidation.ObserverRegistry;
import invalidation.TableObserver;
import iteration.ObserverIterator;
import app.model.SourceInfo;
import nfc.NfcPoller;
import otp.OtpConnectionConstants;
import results.OtpResult;
import results.ResultCallback;
import session.Session;
import sorting.FolderComparator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * Runnable that performs one of several small tasks, selected by {@code kind}.
 */
public final class TaskRunnable implements Runnable {
    /**
     * The second captured value. Its type depends on kind: for example, a Runnable for kinds 0, 7
     * and 9, JobParameters for kind 8, and an ActivityResult for the default branch.
     */
    public final Object argument;
    /**
     * Selects the branch in run(). Kinds 0–2, 4–10 and 12–18 have their own cases. Every other
     * value, including 3 and 11, takes the default branch, which expects a PrefsHelper target and
     * an ActivityResult argument.
     */
    public final int kind;
    /**
     * The first captured value, usually the object whose fields or methods the chosen branch uses.
     */
    public final Object target;

    /**
     * Stores the three values as given. Nothing is checked here, so a mismatched kind, target or
     * argument only fails later, inside run(), as a cast or null-check error.
     */
    public TaskRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Fixes kind to 7. The runnable is run and the executor is released afterwards, even if the
     * runnable throws.
     */
    public TaskRunnable(ReleasingExecutor releasingExecutor, Runnable runnable) {
        this.kind = 7;
        this.argument = runnable;
        this.target = releasingExecutor;
    }

    /**
     * Every case ends in its own return or throw, so no case falls through into the next one.
     */
    @Override
    public final void run() {
        try {
            int kind = this.kind;
            // Used only by the default branch. It starts true and is cleared when the activity
            // result code is not RESULT_OK.
            boolean result = true;
            switch (kind) {
                case 0: {
                    final ReleasingExecutor executor = (ReleasingExecutor)this.target;
                    final Runnable runnable = (Runnable)this.argument;
                    // getClass() here only forces a NullPointerException on a null executor before
                    // the runnable is started.
                    executor.getClass();
                    try {
                        runnable.run();
                        return;
                    }
                    finally {
                        // The finally block reaches release() whether the runnable returns or
                        // throws, so a failing task still lets the executor go.
                        executor.release();
                    }
                }
                // Forwards the captured Typeface to the target's U method and does nothing else.
                case 1: {
                    ((q2.a_2)this.target).U((Typeface)this.argument);
                    return;
                }
                case 2: {
                    final androidx.fragment.app.i_2 transitionInfo = ((androidx.fragment.app.j_2)this.target);
                    final u1_2 fragmentOperation = (u1_2)this.argument;
                    // These checks fail fast with the given names if either captured value is
                    // null, before any work is done.
                    Intrinsics.checkNotNullParameter(transitionInfo,"$transitionInfo");
                    Intrinsics.checkNotNullParameter(fragmentOperation,"$operation");
                    transitionInfo.a();
                    // Level 2 is Log.VERBOSE. The message string is only built when verbose
                    // logging is enabled for the FragmentManager tag, so the string work is
                    // skipped otherwise.
                    if (!Log.isLoggable("FragmentManager", 2)) {
                        return;
                    }
                    final StringBuilder sb = new StringBuilder();
                    sb.append("Transition for operation ");
                    sb.append(fragmentOperation);
                    sb.append(" has completed");
                    Log.v("FragmentManager", sb.toString());
                    return;
                }
                case 4: {
                    final String s = (String)this.target;
                    final r1.k_2 violation = (r1.k_2)this.argument;
                    Intrinsics.checkNotNullParameter(violation,"$violation");
                    // The violation is logged and then thrown itself. rethrow passes it out of
                    // run() unchanged, so it reaches whatever code runs this task.
                    Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + s, violation);
                    throw violation;
                }
                case 5: {
                    final ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer)this.target;
                    final Context context = (Context)this.argument;
                    profileInstallerInitializer.getClass();
                    Handler handler;
                    // Handler.createAsync exists from API 28 and posts messages that
                    // synchronization barriers do not hold back. Older versions fall back to a
                    // plain handler on the main looper.
                    if (Build.VERSION.SDK_INT >= 28) {
                        handler = Handler.createAsync(Looper.getMainLooper());
                    }
                    else {
                        handler = new Handler(Looper.getMainLooper());
                    }
                    // Math.max(1000, 1) is 1000, so nextInt gives 0..999 and the post below fires
                    // 5000 to 5999 ms later. For example, a draw of 347 gives a delay of 5347 ms.
                    int delayMs = new Random().nextInt(Math.max(1000, 1));
                    // The write runs on a new pool with core size 0 and one thread at most, so
                    // profile writing stays off the main thread and the thread can end once idle.
                    handler.postDelayed(() -> new java.util.concurrent.ThreadPoolExecutor(0, 1, 0L, java.util.concurrent.TimeUnit.MILLISECONDS, new java.util.concurrent.LinkedBlockingQueue<>()).execute(() -> androidx.profileinstaller.ProfileInstaller.writeProfile(context)), (long)(delayMs + 5000));
                    return;
                }
                case 6: {
                    final InvalidationHolder invalidationHolder = (InvalidationHolder)this.target;
                    final String[] array = (String[])this.argument;
                    Intrinsics.checkNotNullParameter(invalidationHolder,"this$0");
                    Intrinsics.checkNotNullParameter(array,"$tables");
                    final ObserverRegistry registry = invalidationHolder.registry;
                    // The table names are copied before they are passed on, so observers receive
                    // an array separate from the captured one.
                    final String[] copy = Arrays.copyOf(array, array.length);
                    registry.getClass();
                    Intrinsics.checkNotNullParameter(copy,"tables");
                    final Object lock = registry.observers;
                    // Iteration holds the monitor of the observers collection. Any other code that
                    // locks the same object waits until every local observer has been notified.
                    synchronized (lock) {
                        final Iterator iterator = registry.observers.iterator();
                        while (((ObserverIterator)iterator).hasNext()) {
                            final Map.Entry entry = (Map.Entry)((ObserverIterator)iterator).next();
                            Intrinsics.checkNotNullExpressionValue(entry,"(observer, wrapper)");
                            final TableObserver tableObserver = (TableObserver)entry.getKey();
                            final e2.n_2 observerWrapper = (e2.n_2)entry.getValue();
                            tableObserver.getClass();
                            // Remote observers are told by the other process, not from here.
                            if (!tableObserver.isRemote()) {
                                // Each local observer's wrapper receives the same full copy of the
                                // table names.
                                observerWrapper.notifyByTableNames(copy);
                            }
                        }
                    }
                    return;
                }
                case 7: {
                    // Behaves like kind 0 with the casts read in the other order. The command runs
                    // first, and the finally block releases the executor on both the normal and
                    // the throwing path.
                    final Runnable command = (Runnable)this.argument;
                    final ReleasingExecutor executor = (ReleasingExecutor)this.target;
                    Intrinsics.checkNotNullParameter(command,"$command");
                    Intrinsics.checkNotNullParameter(executor,"this$0");
                    try {
                        command.run();
                        return;
                    }
                    finally {
                        executor.release();
                    }
                }
                case 8: {
                    final JobService jobService = (JobInfoSchedulerService)this.target;
                    final JobParameters jobParameters = (JobParameters)this.argument;
                    // Reports the job as finished with wantsReschedule set to false, so the
                    // scheduler does not retry it.
                    jobService.jobFinished(jobParameters, false);
                    return;
                }
                case 9: {
                    final NfcPoller nfcPoller = (NfcPoller)this.target;
                    final Runnable runnable = (Runnable)this.argument;
                    // IsoDep.get() takes the device's tag; it matters only that any
                    // SecurityException, IOException or InterruptedException is swallowed here.
                    // This loop blocks its thread while the tag stays connected, polling every 250
                    // ms.
                    nfcPoller.getClass();
                    try {
                        final IsoDep put = IsoDep.get(nfcPoller.getTag());
                        // If connect throws IOException or SecurityException, the catch below
                        // swallows it and the runnable runs at once.
                        put.connect();
                        // Wait until the tag is no longer connected.
                        while (put.isConnected()) {
                            // An interrupt during the sleep leaves the loop through the catch
                            // below, so the runnable then runs as if the tag had left.
                            Thread.sleep(250L);
                        }
                    }
                    catch (final SecurityException | InterruptedException | IOException ignored) {}
                    // Reached after the tag leaves, after a swallowed connect failure, or after an
                    // interrupt.
                    runnable.run();
                    return;
                }
                case 10: {
                    final q7.e_2 cachedConnection = (q7.e_2)this.target;
                    final ResultCallback resultCallback = (ResultCallback)this.argument;
                    cachedConnection.getClass();
                    try {
                        // Getting the session can throw IOException. In that case the loop never
                        // starts and resultCallback gets a failure result. That failure report is
                        // the only use of resultCallback.
                        final Session session = (Session)cachedConnection.holder.injector.get(Session.class);
                        try {
                            // Hand the open session to queued callbacks until the close signal arrives.
                            while (true) {
                                try {
                                    // take() blocks until something is queued. The same queue
                                    // carries the close signal, which is matched by identity and
                                    // not by equals.
                                    final ResultCallback pendingCallback = (ResultCallback)cachedConnection.queue.take();
                                    if (pendingCallback == OtpConnectionConstants.CLOSE_SIGNAL) {
                                        OtpConnectionConstants.LOG.info("Closing CachedOtpConnection");
                                        break;
                                    }
                                    try {
                                        // Every queued callback gets a result wrapping the same
                                        // open session, with a null second value. A callback that
                                        // throws an Exception is logged, and the loop goes on to
                                        // the next callback.
                                        pendingCallback.invoke(new OtpResult(session, null));
                                    }
                                    catch (final Exception callbackError) {
                                        LogHelper.log(1, OtpConnectionConstants.LOG, "OtpConnection callback threw an exception", callbackError);
                                    }
                                }
                                catch (final InterruptedException interrupted) {
                                    // An interrupted take is printed and the loop waits again, so
                                    // only the close signal ends the loop normally.
                                    interrupted.printStackTrace();
                                    continue;
                                }
                            }
                        }
                        catch (final Throwable error) {
                            // On any other throwable from the loop, the session is closed, a
                            // failure during that close is attached as suppressed, and the
                            // original throwable is rethrown. This matches how try-with-resources
                            // behaves.
                            try {
                                ((Channel)session).close();
                            }
                            catch (final Throwable closeError) {
                                error.addSuppressed(closeError);
                            }
                            throw error;
                        }
                        ((Channel)session).close();
                        return;
                    }
                    catch (final IOException ioError) {
                        // Catches any IOException that escapes the block above, including one from
                        // a close, and reports it as a failed OtpResult.
                        resultCallback.invoke(OtpResult.failure(ioError));
                        return;
                    }
                }
                // Runs the argument with the target OpenTelemetry context made current for the
                // length of the call. The previous context is restored afterwards.
                case 12: {
                    ((io.opentelemetry.context.Context)this.target).wrap((Runnable)this.argument).run();
                    return;
                }
                case 13: {
                    final ManageProfileActivity activity = (ManageProfileActivity)this.target;
                    final kotlin.jvm.functions.Function0 onDone = (kotlin.jvm.functions.Function0)this.argument;
                    Intrinsics.checkNotNullParameter(activity,"this$0");
                    // A non-null title shows the title row and hides the empty-title row, and a
                    // null title does the reverse. The values 8 and 0 are View.GONE and
                    // View.VISIBLE.
                    final String title = activity.profileData.title;
                    if (title != null) {
                        final ManageProfileBinding binding = activity.binding;
                        if (binding == null) {
                            // The binding is checked again on every read. An unset binding throws
                            // UninitializedPropertyAccessException, so the throw null that follows
                            // is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.titleText.setText((CharSequence)title);
                        final ManageProfileBinding binding2 = activity.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding2.emptyTitleLayout.setVisibility(8);
                        final ManageProfileBinding binding3 = activity.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding3.titleLayout.setVisibility(0);
                    }
                    else {
                        final ManageProfileBinding binding4 = activity.binding;
                        if (binding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding4.emptyTitleLayout.setVisibility(0);
                        final ManageProfileBinding binding5 = activity.binding;
                        if (binding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding5.titleLayout.setVisibility(8);
                    }
                    // Cloud profiles show the account row and hide the label text. Other profiles
                    // hide the account row and show the label instead.
                    if (Helpers.isCloudProfile(activity.profile)) {
                        final ManageProfileBinding binding6 = activity.binding;
                        if (binding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding6.accountLayout.setVisibility(0);
                        final String accountName = activity.profileData.accountName;
                        // When there is no account name, the details and account info are hidden
                        // and the login button is shown in their place.
                        if (accountName == null) {
                            final ManageProfileBinding binding7 = activity.binding;
                            if (binding7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding7.detailsLayout.setVisibility(8);
                            final ManageProfileBinding binding8 = activity.binding;
                            if (binding8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding8.loginButton.setVisibility(0);
                            final ManageProfileBinding binding9 = activity.binding;
                            if (binding9 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            final MaterialButton loginButton = binding9.loginButton;
                            Drawable drawable;
                            // Only drive profiles get an icon on the login button. Any other cloud
                            // profile passes null, which clears an icon that was set earlier.
                            if (Checks.isDriveProfile(activity.profile)) {
                                drawable = ContextCompat.getDrawable(activity, R.drawable.icon_google);
                            }
                            else {
                                drawable = null;
                            }
                            loginButton.setIcon(drawable);
                            final ManageProfileBinding binding10 = activity.binding;
                            if (binding10 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding10.accountInfoLayout.setVisibility(8);
                        }
                        else {
                            final ManageProfileBinding binding11 = activity.binding;
                            if (binding11 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding11.detailsLayout.setVisibility(0);
                            final ManageProfileBinding binding12 = activity.binding;
                            if (binding12 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding12.loginButton.setVisibility(8);
                            final ManageProfileBinding binding13 = activity.binding;
                            if (binding13 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding13.accountInfoLayout.setVisibility(0);
                            final ManageProfileBinding binding14 = activity.binding;
                            if (binding14 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding14.accountText.setText((CharSequence)accountName);
                        }
                        final ManageProfileBinding binding15 = activity.binding;
                        if (binding15 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding15.labelText.setVisibility(8);
                    }
                    else {
                        final ManageProfileBinding binding16 = activity.binding;
                        if (binding16 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding16.detailsLayout.setVisibility(0);
                        final ManageProfileBinding binding17 = activity.binding;
                        if (binding17 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding17.accountLayout.setVisibility(8);
                        final ManageProfileBinding binding18 = activity.binding;
                        if (binding18 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding18.labelText.setVisibility(0);
                        final ManageProfileBinding binding19 = activity.binding;
                        if (binding19 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        final TextView labelText = binding19.labelText;
                        final SourceInfo profileData = activity.profileData;
                        final String label = profileData.label;
                        String shownLabel;
                        // Uses defaultLabel when label is null. For example, a null label with
                        // defaultLabel "Local" shows "Local".
                        if (label == null) {
                            shownLabel = profileData.defaultLabel;
                        }
                        else {
                            shownLabel = label;
                        }
                        labelText.setText((CharSequence)shownLabel);
                    }
                    // refreshContent(false) runs after every branch above. onDone is called only
                    // when one was given, because a null onDone is allowed here.
                    activity.refreshContent(false);
                    if (onDone != null) {
                        onDone.invoke();
                    }
                    return;
                }
                case 14: {
                    final PurchaseCardFragment fragment = (PurchaseCardFragment)this.target;
                    final Purchase purchase = (Purchase)this.argument;
                    Intrinsics.checkNotNullParameter(fragment,"this$0");
                    Intrinsics.checkNotNullParameter(purchase,"$purchase");
                    final PurchaseCardBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Switches the card to its purchased state: the verified icon and purchased
                    // title are set, the price and purchase button are hidden, and the purchased
                    // layout is shown.
                    binding.statusIcon.setImageResource(R.drawable.ic_verified_filled);
                    final PurchaseCardBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.titleText.setText((CharSequence)fragment.requireContext().getString(R.string.pro_version_purchased));
                    final PurchaseCardBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding3.priceText.setVisibility(8);
                    final PurchaseCardBinding binding4 = fragment.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding4.purchaseButton.setVisibility(8);
                    final PurchaseCardBinding binding5 = fragment.binding;
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding5.purchasedLayout.setVisibility(0);
                    final PurchaseCardBinding binding6 = fragment.binding;
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final PurchaseLayoutRunnable purchaseLayoutRunnable = new PurchaseLayoutRunnable(fragment, 0);
                    // Posting to the purchased layout defers the PurchaseLayoutRunnable until
                    // after this task returns and the new visibility is in place.
                    binding6.purchasedLayout.post(purchaseLayoutRunnable);
                    // productId is read from the purchase's original JSON. getString throws
                    // JSONException if the key is missing, and rethrow passes that checked
                    // exception out unchanged.
                    final String optString = new JSONObject(purchase.getOriginalJson()).getString("productId");
                    Intrinsics.checkNotNullExpressionValue(optString,"productId");
                    // This is a case-sensitive substring test. For example, "pro_sub_monthly"
                    // shows the subscription info, while "pro_lifetime" or "pro_SUB" hides it.
                    if (StringsKt.contains(optString, "_sub", false)) {
                        final PurchaseCardBinding binding7 = fragment.binding;
                        if (binding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding7.subscriptionInfo.setVisibility(0);
                    }
                    else {
                        final PurchaseCardBinding binding8 = fragment.binding;
                        if (binding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding8.subscriptionInfo.setVisibility(8);
                    }
                    return;
                }
                case 15: {
                    final PurchaseCardFragment fragment = (PurchaseCardFragment)this.target;
                    final String price = (String)this.argument;
                    Intrinsics.checkNotNullParameter(fragment,"this$0");
                    final PurchaseCardBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView textView;
                    String string;
                    // A null price clears the text, but the price view is still made visible
                    // below, so it shows as empty.
                    if (price != null) {
                        textView = binding.priceText;
                        // from_ is a format string that receives the price as its only argument.
                        string = fragment.requireContext().getString(R.string.from_, new Object[] { price });
                    }
                    else {
                        textView = binding.priceText;
                        string = "";
                    }
                    textView.setText((CharSequence)string);
                    final PurchaseCardBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.priceText.setVisibility(0);
                    return;
                }
                case 16: {
                    final Function1 callback = (Function1)this.target;
                    final List list = (List)this.argument;
                    Intrinsics.checkNotNullParameter(callback,"$callback");
                    Intrinsics.checkNotNullParameter(list,"$profiles");
                    // Hands the list to the callback as it is, on whatever thread runs this task.
                    callback.invoke(list);
                    return;
                }
                case 17: {
                    final OneDriveClient client = (OneDriveClient)this.target;
                    final kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0)this.argument;
                    Intrinsics.checkNotNullParameter(client,"this$0");
                    Intrinsics.checkNotNullParameter(callback,"$callback");
                    // The client application is created only once and kept in microsoftApp. Later
                    // runs skip creation and go straight to the callback.
                    if (client.microsoftApp == null) {
                        // Creation reads the auth_config_microsoft_account_prod raw resource. If
                        // it throws, rethrow passes the exception on, microsoftApp stays null, and
                        // the callback is not called.
                        final IMultipleAccountPublicClientApplication multipleAccountPublicClientApplication = PublicClientApplication.createMultipleAccountPublicClientApplication(client.context, R.raw.auth_config_microsoft_account_prod);
                        Intrinsics.checkNotNullExpressionValue(multipleAccountPublicClientApplication, "createMultipleAccountPub…figFile\n                )");
                        client.microsoftApp = multipleAccountPublicClientApplication;
                    }
                    callback.invoke();
                    return;
                }
                case 18: {
                    final List list = (ArrayList)this.target;
                    final FolderPicker picker = (FolderPicker)this.argument;
                    Intrinsics.checkNotNullParameter(list,"$list");
                    Intrinsics.checkNotNullParameter(picker,"this$0");
                    // Sorts only when there are two or more folders, because a single folder or an
                    // empty list is already in order. The inner size check repeats the outer one.
                    if (list.size() > 1) {
                        final FolderComparator folderComparator = new FolderComparator(7);
                        if (list.size() > 1) {
                            Collections.sort(list, folderComparator);
                        }
                    }
                    final ArrayList folders = picker.folders;
                    // The picker's folder list is replaced in place before the adapter is
                    // notified, so the adapter reads the new contents.
                    folders.clear();
                    folders.addAll(list);
                    picker.adapter.notifyDataSetChanged();
                    // A non-empty list shows the recycler, and an empty list shows the noFolders
                    // view. The other view's visibility is left as it was.
                    if (!folders.isEmpty()) {
                        final View recycler = picker.recycler;
                        if (recycler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("recycler");
                            throw null;
                        }
                        recycler.setVisibility(0);
                    }
                    else {
                        final View noFolders = picker.noFolders;
                        if (noFolders == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("noFolders");
                            throw null;
                        }
                        noFolders.setVisibility(0);
                    }
                    // goUpText is shown when picker.entries is non-empty. This branch never hides
                    // it.
                    if (!picker.entries.isEmpty()) {
                        final View goUpText = picker.goUpText;
                        if (goUpText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("goUpText");
                            throw null;
                        }
                        goUpText.setVisibility(0);
                    }
                    // The main layout is shown last and the progress bar is then hidden. An unset
                    // progressBar throws only after mainLayout is already visible.
                    final View mainLayout = picker.mainLayout;
                    if (mainLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mainLayout");
                        throw null;
                    }
                    mainLayout.setVisibility(0);
                    final View progressBar = picker.progressBar;
                    if (progressBar != null) {
                        progressBar.setVisibility(8);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                default: {
                    // Handles every kind without its own case above.
                    final PrefsHelper helper = (PrefsHelper)this.target;
                    final androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult)this.argument;
                    Intrinsics.checkNotNullParameter(helper,"this$0");
                    // resultCallback must be set before this branch runs. A null value throws
                    // UninitializedPropertyAccessException that names callback.
                    final Function1 callback = (Function1)helper.resultCallback;
                    if (callback == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("callback");
                        throw null;
                    }
                    // -1 is Activity.RESULT_OK. Any other code, such as RESULT_CANCELED (0),
                    // passes false to the callback.
                    if (activityResult.getResultCode() != -1) {
                        result = false;
                    }
                    callback.invoke(result);
                    return;
                }
            }
        } catch (Throwable undeclared) {
            // Every throwable, including checked ones such as the JSONException from kind 14,
            // leaves run() unchanged instead of being wrapped.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the throwable is thrown as it is. The declared return
        // value is never produced, which is what lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
