package app.cloud;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;

import app.lambda.MultiTaskCallback;
import app.prefs.PrefsHelper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.Preconditions;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;

import it.galremex.changercloud.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles Google sign-in and builds read-only Drive clients. Drive execute() calls are blocking
 * network calls, so callers must stay off the main thread.
 */
public final class GoogleDriveClient {

    public final PrefsHelper activityLauncher;
    public final Context context;
    public final GoogleSignInClient signInClient;

    public GoogleDriveClient(Context context) {
        this.context = context;
        // The default sign-in options with the email scope added; every other option is the
        // default's.
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        new HashSet();
        new HashMap();
        Preconditions.checkNotNull(googleSignInOptions);
        this.signInClient = GoogleSignIn.getClient(context, googleSignInOptions);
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
     * Launches Google sign-in through activityLauncher; callback gets whether it succeeded (and the
     * Drive consent was given). The sign-in client's getSignInIntent() gives the intent: Play
     * services picks the sign-in implementation behind it.
     */
    public final void signIn(PrefsHelper activityLauncher, Function1 callback) {
        GoogleSignInClient signInClient = this.signInClient;
        Intent intent;
        intent = signInClient.getSignInIntent();
        // The result callback is installed before the intent is launched so that it is in place
        // when the result comes back.
        activityLauncher.resultCallback = new MultiTaskCallback(this, callback, activityLauncher, 3);
        ActivityResultLauncher<Intent> activityResult = activityLauncher.getActivityResult();
        activityResult.launch(intent);
    }

    /**
     * Downloads Drive file id of accountName into the sync directory under fileName
     * (DownloadFileCoroutine's body). Blocks: call it off the main thread. Returns the file's Uri,
     * or null on any failure.
     */
    public final Uri download(String accountName, String fileName, String id) {
        return (Uri) new DownloadFileCoroutine(this, accountName, fileName, id, null).invokeSuspend(Unit.INSTANCE);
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
            r6.a_2 credential = r6.a_2.b(context, CollectionsKt.listOf(scopes));
            // The match is an exact, case-sensitive comparison against the device's "com.google"
            // accounts. When no account matches, i is set to null and a client is still returned.
            // (i is the credential's selected account name, set through setSelectedAccount.)
            if (accountName != null) {
                AccountManager accountManager = credential.getGoogleAccountManager().getAccountManager();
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
                credential.setSelectedAccount(account);
            } else {
                if (signedInAccount == null) {
                    Log.i("G DRIVE", "NO ACCOUNT!");
                    return null;
                }
                String email = signedInAccount.getEmail();
                // When the signed-in account has no email, account stays null and i is set to
                // null.
                if (email != null) {
                    account = new Account(email, "com.google");
                }
                credential.setSelectedAccount(account);
            }

            NetHttpTransport transport = new NetHttpTransport();
            // The root URL is Drive's own unless the setting points Drive at this machine.
            drive = new Drive.Builder(transport, GsonFactory.getDefaultInstance(), credential).setApplicationName(context.getString(R.string.app_name)).setRootUrl(localcloud.CloudHosts.url(localcloud.CloudHosts.DRIVE, Drive.DEFAULT_ROOT_URL)).build();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return drive;
    }

}
