package app.cloud;

import android.content.Context;
import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.microsoft.identity.client.AcquireTokenSilentParameters;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication;
import signin.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

import app.prefs.PrefsHelper;
import app.settings.DialogUtils;

import it.galremex.changercloud.R;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Builds Microsoft Graph URLs and gets OneDrive access tokens through MSAL. The MSAL application
 * is created on the first token request.
 */
public final class OneDriveClient {
    public final String authority;
    public final PrefsHelper activityLauncher;
    public final Context context;
    public final String graphBaseUrl;
    public IMultipleAccountPublicClientApplication microsoftApp;
    public final String rootChildrenUrl;
    public final List<String> scopes;

    public OneDriveClient(Context context) {
        this.context = context;
        // These scopes are requested for every silent token.
        this.scopes = CollectionsKt.listOf(new String[]{"user.read", "files.read.all"});
        // Graph's own host unless the setting points Graph at this machine.
        this.graphBaseUrl = localcloud.CloudHosts.url(localcloud.CloudHosts.GRAPH, "https://graph.microsoft.com/v1.0/");
        this.rootChildrenUrl = this.graphBaseUrl + "me/drive/root/children";
        this.authority = "https://login.microsoftonline.com/common";
        this.activityLauncher = new PrefsHelper(context, 15);
    }

    /**
     * Queues a request that carries the access token. The same callback receives both the success
     * handler and the error handler.
     */
    public static final void enqueueRequest(OneDriveClient oneDriveClient, String url, String accessToken, Function1 callback) {
        RequestQueue queue = Volley.newRequestQueue(oneDriveClient.context);
        JsonResponseHandler jsonResponseHandler = new JsonResponseHandler(callback);
        AuthorizedJsonRequest authorizedJsonRequest = new AuthorizedJsonRequest(url, accessToken, jsonResponseHandler, new JsonResponseHandler(callback));
        // Volley DefaultRetryPolicy(3000, 1, 1.0F) means a 3 s timeout, one retry and a backoff
        // multiplier of 1, so the retry also waits 3 s.
        authorizedJsonRequest.setRetryPolicy(new DefaultRetryPolicy(3000, 1, 1.0F));
        // add() numbers the request, marks it "add-to-queue" and hands it to the dispatchers
        queue.add(authorizedJsonRequest);
    }

    /**
     * Returns null when accountId is null or matches no cached account. MSAL's acquireTokenSilent
     * blocks and may throw, so call this off the main thread.
     */
    public static final String acquireAccessToken(OneDriveClient oneDriveClient, String accountId) throws InterruptedException, MsalException {
        // The application is built from the bundled config once and then reused from microsoftApp.
        if (oneDriveClient.microsoftApp == null) {
            IMultipleAccountPublicClientApplication createMultipleAccountPublicClientApplication = PublicClientApplication.createMultipleAccountPublicClientApplication(oneDriveClient.context, R.raw.auth_config_microsoft_account_prod);
            oneDriveClient.microsoftApp = createMultipleAccountPublicClientApplication;
        }
        IAccount iAccount = null;
        if (accountId != null) {
            IMultipleAccountPublicClientApplication iMultipleAccountPublicClientApplication = oneDriveClient.microsoftApp;
            iAccount = iMultipleAccountPublicClientApplication.getAccount(accountId);
        }
        String accessToken = null;
        if (iAccount != null) {
            AcquireTokenSilentParameters build = ((AcquireTokenSilentParameters.Builder) new AcquireTokenSilentParameters.Builder()
                    .withScopes(oneDriveClient.scopes).forAccount(iAccount)).fromAuthority(oneDriveClient.authority).build();
            IMultipleAccountPublicClientApplication iMultipleAccountPublicClientApplication2 = oneDriveClient.microsoftApp;
            accessToken = iMultipleAccountPublicClientApplication2.acquireTokenSilent(build).getAccessToken();
        }
        return accessToken;
    }

    /**
     * Downloads item id of the signed-in account accountId as a bitmap and saves it in the sync
     * directory under fileName (OneDriveBitmapTask's body). Blocks: call it off the main thread.
     * Returns the saved file's Uri, or null on any failure.
     */
    public final Uri download(String accountId, String id, String fileName) {
        return (Uri) new OneDriveBitmapTask(this, accountId, id, fileName, null).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * A null itemId gives the drive root's children. Otherwise the part of itemId before the first
     * "!" is used as the drive id, and the whole itemId is kept as the item segment.
     */
    public static final String buildChildrenUrl(OneDriveClient oneDriveClient, String itemId) {
        if (itemId == null) {
            return oneDriveClient.rootChildrenUrl;
        }
        // For example, "abc!12" gives .../drives/abc/items/abc!12/children.
        List parts = StringsKt.split(itemId, new String[]{"!"}, false, 0);
        return new StringBuilder().append(oneDriveClient.graphBaseUrl).append("drives/").append(parts.get(0)).append("/items/")
                .append(itemId).append("/children").toString();
    }
}
