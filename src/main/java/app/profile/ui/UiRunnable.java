/*
 * Runs one of two UI jobs, picked by which constructor built it and recorded in type, with untyped
 * target and param fields. Type 0 writes a description of a wallpaper into one of two profile rows
 * of MainActivity. Type 1 reloads the account name, id and token of a ManageProfileActivity's
 * profile from the signed-in cloud account, then posts a TaskRunnable carrying the callback to the
 * main thread. run casts the fields back, so each constructor's argument order decides what run
 * finds.
 */
package app.profile.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.IClaimable;

import com.dropbox.core.v2.users.FullAccount;

import app.cloud.GoogleDriveClient;
import app.cloud.DropboxSession;
import app.prefs.PrefsHelper;
import app.settings.Checks;
import app.tasks.TaskRunnable;
import app.wallpaper2.Wallpaper;

import kotlin.jvm.functions.Function0;

import it.galremex.changercloud.MainActivity;
import it.galremex.changercloud.ManageProfileActivity;
import it.galremex.changercloud.R;

import signin.AccountStore;

import app.model.SourceInfo;

import views.ProfileBinding;

public final class UiRunnable implements Runnable {
    /**
     * Holds the Wallpaper for type 0 or the ManageProfileActivity for type 1. param is the
     * MainActivity or the callback, and boolParam is isHome or reset.
     */
    public final Object target;
    public final Object param;
    public final boolean boolParam;
    public final int type;

    public UiRunnable(MainActivity activity, Wallpaper wallpaper, boolean isHome) {
        this.type = 0;
        this.target = wallpaper;
        this.param = activity;
        this.boolParam = isHome;
    }

    public UiRunnable(boolean reset, ManageProfileActivity activity, Function0 callback) {
        this.type = 1;
        this.boolParam = reset;
        this.target = activity;
        this.param = callback;
    }

    @Override
    public final void run() {
        if (type == 0) {
            Wallpaper wallpaper = (Wallpaper) target;
            MainActivity activity = (MainActivity) param;
            boolean isHome = boolParam;
            String description = null;
            // Text precedence is the original file name, then the localized photo-by text with the
            // author, then a fixed error string, so there is always some text. This branch sets
            // views directly, so Android requires it to run on the main thread.
            if (wallpaper.originalFileName != null) {
                description = wallpaper.originalFileName;
            } else if (wallpaper.authorName != null) {
                description = activity.getString(R.string.photo_by_, wallpaper.authorName);
            } else {
                description = activity.getString(R.string.error_current_wp_info);
            }
            // isHome chooses which of the two rows receives the text, and the tooltip
            // always matches the text.
            if (isHome) {
                ((TextView) ((ProfileBinding) activity.binding.contentMain.f).textDescription)
                        .setText(description);
                ((TextView) ((ProfileBinding) activity.binding.contentMain.f).textDescription)
                        .setTooltipText(description);
            } else {
                ((TextView) ((ProfileBinding) activity.binding.contentMain.g).textDescription)
                        .setText(description);
                ((TextView) ((ProfileBinding) activity.binding.contentMain.g).textDescription)
                        .setTooltipText(description);
            }
        } else {
            ManageProfileActivity activity = (ManageProfileActivity) target;
            Function0 callback = (Function0) param;
            boolean reset = boolParam;
            // Account data is reloaded only when reset is requested or no account name is cached
            // yet. Reset first replaces profileData with a new SourceInfo, which drops the
            // previous account's values. For a profile of none of the three kinds, the fields are
            // left as they are.
            if (reset || activity.profileData.accountName == null) {
                if (reset) {
                    activity.profileData = new SourceInfo();
                }
                if (Checks.isDriveProfile(activity.profile)) {
                    GoogleDriveClient driveService = activity.driveService;
                    AccountStore store = AccountStore.getInstance(driveService.context);
                    GoogleSignInAccount account;
                    // The Drive account is read under the AccountStore's own lock. A null account
                    // leaves both name and id null.
                    synchronized (store) {
                        account = store.account;
                    }
                    activity.profileData.accountName = account != null ? account.getEmail() : null;
                    // The account's id for the save check and the folder chooser: the Drive clients find
                    // a Google account by its device account name, the e-mail.
                    activity.profileData.accountId = account != null ? account.getEmail() : null;
                } else if (Checks.isDropboxProfile(activity.profile)) {
                    PrefsHelper prefs = activity.dropboxService.loadAccount();
                    // The Dropbox account comes from the secondary field of the loaded prefs, and
                    // a null prefs or account gives a null name and id. The access token is read
                    // from DropboxSession independently of the account.
                    FullAccount account = prefs != null ? (FullAccount) prefs.secondary : null;
                    activity.profileData.accountName = account != null ? account.getEmail() : null;
                    // Dropbox's account id, which ProfileInitTask 1 compares on resume.
                    activity.profileData.accountId = account != null ? account.getAccountId() : null;
                    activity.profileData.accessToken = DropboxSession.readAuthResult();
                } else if (Checks.isMicrosoftProfile(activity.profile)) {
                    IAuthenticationResult authResult = activity.authResult;
                    // With no authentication result the Microsoft fields are not touched, so after
                    // a reset they stay as the new SourceInfo set them.
                    if (authResult != null) {
                        IClaimable account = authResult.getAccount();
                        activity.profileData.accountName = account != null ? account.getUsername() : null;
                        // MSAL's account id, which the silent token requests look the account up by.
                        activity.profileData.accountId = account instanceof IAccount ? ((IAccount) account).getId() : null;
                        activity.profileData.accessToken =
                                activity.authResult != null ? activity.authResult.getAccessToken() : null;
                        String accessToken =
                                activity.authResult != null ? activity.authResult.getAccessToken() : null;
                        // The token itself is never logged
                        Log.d("authResult?.accessToken", accessToken == null ? "-" : "<hidden>");
                    }
                }
            }
            // Posted in every case, whether or not anything was reloaded, so the callback step
            // always follows on the main thread after the fields above are set.
            new Handler(Looper.getMainLooper()).post(new TaskRunnable(activity, 13, callback));
        }
    }
}
