package app.cloud;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.lambda.MultiTaskCallback;
import app.prefs.PrefsHelper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;

import it.galremex.changercloud.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Handles Google sign-in and builds read-only Drive clients. Drive execute() calls are blocking
 * network calls, so callers must stay off the main thread.
 */
public final class GoogleDriveClient {

    public final PrefsHelper activityLauncher;
    public final Context context;
    public final k4.a_2 signInClient;

    public GoogleDriveClient(Context context) {
        this.context = context;
        GoogleSignInOptions googleSignInOptions = GoogleSignInOptions.q;
        new HashSet();
        new HashMap();
        w4.f_2.e(googleSignInOptions);
        // Every field of the base options is copied, so only the scope set differs from it.
        HashSet scopes = new HashSet(googleSignInOptions.e);
        boolean serverAuthCodeRequested = googleSignInOptions.j;
        boolean forceCodeForRefreshToken = googleSignInOptions.k;
        boolean idTokenRequested = googleSignInOptions.i;
        String serverClientId = googleSignInOptions.l;
        Account account = googleSignInOptions.h;
        String hostedDomain = googleSignInOptions.m;
        HashMap extensions = GoogleSignInOptions.b(googleSignInOptions.n);
        String logSessionId = googleSignInOptions.o;
        scopes.add(GoogleSignInOptions.r);
        // When u is present, t is removed, so the two are never requested together.
        if (scopes.contains(GoogleSignInOptions.u)) {
            Scope scope = GoogleSignInOptions.t;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }
        if (idTokenRequested && (account == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.s);
        }
        this.signInClient = w4.f_2.j(context, new GoogleSignInOptions(3, new ArrayList(scopes), account, idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId));
        this.activityLauncher = new PrefsHelper(context, 15);
    }

    /**
     * Reads at most one root folder and discards it. Its only visible result is any IOException,
     * and it always uses the signed-in account.
     */
    public static final void logRootFolders(GoogleDriveClient client) throws IOException {
        Drive driveService = client.getDriveService(null);
        if (driveService != null) {
            Object execute = driveService.files().list().setPageSize(Integer.valueOf(1)).setQ("mimeType = 'application/vnd.google-apps.folder' and 'root' in parents and trashed = false").setOrderBy("name").setFields("nextPageToken, files(id, name, folderColorRgb, parents)").execute();
            ((FileList) execute).getFiles();
        }
    }

    /**
     * Picks a sign-in intent by implementation mode, where mode is d() - 1. A d() of 3 gives the
     * fallback action, 4 gives the plain intent, and anything else gives the NO_IMPL action.
     */
    public final void signIn(PrefsHelper activityLauncher, d9.c_2 callback) {
        k4.a_2 signInClient = this.signInClient;
        int implementation = signInClient.d();
        int mode = implementation - 1;
        n4.b_2 apiOptions = signInClient.d;
        Context clientContext = signInClient.a;
        Intent intent;
        if (mode != 2) {
            if (mode != 3) {
                GoogleSignInOptions options = (GoogleSignInOptions) apiOptions;
                Object[] logArgs = new Object[0];
                l4.j_2.a.b("getNoImplementationSignInIntent()", logArgs);
                intent = l4.j_2.a(clientContext, options);
                intent.setAction("com.google.android.gms.auth.NO_IMPL");
            } else {
                intent = l4.j_2.a(clientContext, (GoogleSignInOptions) apiOptions);
            }
        } else {
            GoogleSignInOptions options = (GoogleSignInOptions) apiOptions;
            Object[] logArgs = new Object[0];
            l4.j_2.a.b("getFallbackSignInIntent()", logArgs);
            intent = l4.j_2.a(clientContext, options);
            intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
        }
        // The result callback is installed before the intent is launched so that it is in place
        // when the result comes back.
        activityLauncher.resultCallback = new MultiTaskCallback(this, callback, activityLauncher, 3);
        androidx.activity.result.d_2 activityResult = (androidx.activity.result.d_2) activityLauncher.activityResult;
        activityResult.a(intent);
    }

    /**
     * Builds a Drive client for accountName, or for the signed-in account when accountName is
     * null. It returns null when no one is signed in for a null name, or when any exception
     * occurs.
     */
    public final Drive getDriveService(String accountName) {
        Context context = this.context;
        Drive drive = null;
        try {
            l4.k_2 storage = l4.k_2.a(context);
            GoogleSignInAccount signedInAccount;
            synchronized (storage) {
                signedInAccount = storage.b;
            }
            // Read-only scopes for content and metadata, so a client built here cannot write to
            // Drive.
            String[] scopes = {"https://www.googleapis.com/auth/drive.readonly", "https://www.googleapis.com/auth/drive.metadata.readonly"};

            Account account = null;
            r6.a_2 credential = r6.a_2.b(context, s8.p_2.L(scopes));
            // The match is an exact, case-sensitive comparison against the device's "com.google"
            // accounts. When no account matches, i is set to null and a client is still returned.
            if (accountName != null) {
                AccountManager accountManager = (AccountManager) credential.h.e;
                Account[] accountsByType = accountManager.getAccountsByType("com.google");
                int length = accountsByType.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    Account candidate = accountsByType[i];
                    if (accountName.equals(candidate.name)) {
                        account = candidate;
                        break;
                    } else {
                        i++;
                    }
                }
                credential.i = account == null ? null : accountName;
            } else {
                if (signedInAccount == null) {
                    Log.i("G DRIVE", "NO ACCOUNT!");
                    return null;
                }
                String email = signedInAccount.i;
                // When the signed-in account has no email, account stays null and i is set to
                // null.
                if (email != null) {
                    account = new Account(email, "com.google");
                }
                credential.i = account == null ? null : account.name;
            }

            w6.e_2 transport = new w6.e_2();
            drive = new Drive.Builder(transport, z6.a_2.a, credential).setApplicationName(context.getString(R.string.app_name)).build();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return drive;
    }

}
