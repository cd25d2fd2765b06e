// Microsoft sign-in stand-in, part of LocalSignIn: the MSAL multiple-account application
// (com.microsoft.identity.client.IMultipleAccountPublicClientApplication, which it implements) for local Microsoft
// accounts, used while CloudHosts points Graph at this machine (signin.PublicClientApplication hands it out).
// Interactive sign-in signs in the account the user enters (LocalSignIn.microsoftLogin; none = the user cancels);
// silent sign-in gives the signed-in account's token or fails with MsalUiRequiredException, as MSAL does without a
// cached account. Callbacks run on the main thread, as MSAL's do. Members the app never calls throw.
package localcloud;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.microsoft.identity.client.AcquireTokenParameters;
import com.microsoft.identity.client.AcquireTokenSilentParameters;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication;
import com.microsoft.identity.client.PoPAuthenticationScheme;
import com.microsoft.identity.client.PublicClientApplicationConfiguration;
import com.microsoft.identity.client.SilentAuthenticationCallback;
import com.microsoft.identity.client.claims.ClaimsRequest;
import com.microsoft.identity.client.exception.MsalException;
import com.microsoft.identity.client.exception.MsalUiRequiredException;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class LocalMsalApplication implements IMultipleAccountPublicClientApplication {
    /** Tenant of personal Microsoft accounts. */
    public static final String CONSUMERS_TENANT = "9188040d-6c67-4c5b-b112-36a304b66dad";

    private final Handler main = new Handler(Looper.getMainLooper());

    /** A signed-in local Microsoft account (its id has MSAL's home-account form, "<object id>.<tenant id>"). */
    static final class Account implements IAccount {
        private final LocalSignIn.LocalAccount account;

        Account(LocalSignIn.LocalAccount account) {
            this.account = account;
        }

        @Override
        public String getId() {
            return account.id;
        }

        @Override
        public String getAuthority() {
            return "https://login.microsoftonline.com/" + CONSUMERS_TENANT;
        }

        @Override
        public String getIdToken() {
            // Always null here, while MSAL returns the account's raw ID token.
            return null;
        }

        @Override
        public Map<String, ?> getClaims() {
            // Only preferred_username is present, while MSAL fills this map from the ID token's
            // claims, such as oid and tid.
            return Collections.singletonMap("preferred_username", account.email);
        }

        @Override
        public String getUsername() {
            return account.email;
        }

        @Override
        public String getTenantId() {
            return CONSUMERS_TENANT;
        }
    }

    /** The result of a sign-in: the account's access token. */
    static final class Result implements IAuthenticationResult {
        private final LocalSignIn.LocalAccount account;
        private final String[] scopes;

        Result(LocalSignIn.LocalAccount account, List<String> scopes) {
            this.account = account;
            this.scopes = scopes == null ? new String[0] : scopes.toArray(new String[0]);
        }

        @Override
        public String getAccessToken() {
            return account.token;
        }

        @Override
        public String getAuthorizationHeader() {
            return "Bearer " + account.token;
        }

        @Override
        public String getAuthenticationScheme() {
            return "Bearer";
        }

        @Override
        public Date getExpiresOn() {
            // Recomputed on every call as one hour from now, so it never passes. MSAL reports the
            // fixed expiry of the issued token.
            return new Date(System.currentTimeMillis() + 3600_000L);
        }

        @Override
        public String getTenantId() {
            return CONSUMERS_TENANT;
        }

        @Override
        public IAccount getAccount() {
            return new Account(account);
        }

        @Override
        public String[] getScope() {
            return scopes.clone();
        }

        @Override
        public UUID getCorrelationId() {
            // A new random id on every call, where MSAL returns the single correlation id of the
            // request.
            return UUID.randomUUID();
        }
    }

    /** Interactive sign-in: the account the user enters on the sign-in page, or a cancel. */
    private void signIn(List<String> scopes, SilentAuthenticationCallback callback) {
        String login = LocalSignIn.microsoftLogin;
        if (login == null) {
            main.post(((AuthenticationCallback) callback)::onCancel);
            return;
        }
        String objectId = UUID.nameUUIDFromBytes(login.getBytes(StandardCharsets.UTF_8)).toString();
        LocalSignIn.LocalAccount account = LocalSignIn.signIn(CloudHosts.GRAPH, objectId + "." + CONSUMERS_TENANT, login);
        Result result = new Result(account, scopes);
        main.post(() -> callback.onSuccess(result));
    }

    @Override
    public void acquireToken(AcquireTokenParameters parameters) {
        signIn(parameters.getScopes(), parameters.getCallback());
    }

    @Override
    public void acquireToken(Activity activity, String[] scopes, AuthenticationCallback callback) {
        signIn(Arrays.asList(scopes), callback);
    }

    @Override
    public void acquireToken(Activity activity, String[] scopes, String loginHint, AuthenticationCallback callback) {
        // The login hint and activity are ignored, while MSAL prefills its sign-in page with the
        // hint.
        signIn(Arrays.asList(scopes), callback);
    }

    @Override
    public IAccount getAccount(String identifier) {
        LocalSignIn.LocalAccount account = LocalSignIn.find(CloudHosts.GRAPH, identifier);
        return account == null ? null : new Account(account);
    }

    @Override
    public void getAccount(String identifier, GetAccountCallback callback) {
        IAccount account = getAccount(identifier);
        main.post(() -> callback.onTaskCompleted(account));
    }

    @Override
    public List<IAccount> getAccounts() {
        List<IAccount> list = new ArrayList<>();
        for (LocalSignIn.LocalAccount account : LocalSignIn.accounts(CloudHosts.GRAPH)) {
            list.add(new Account(account));
        }
        return list;
    }

    @Override
    public void getAccounts(LoadAccountsCallback callback) {
        List<IAccount> list = getAccounts();
        main.post(() -> callback.onTaskCompleted(list));
    }

    @Override
    public boolean removeAccount(IAccount account) {
        boolean known = account != null && LocalSignIn.find(CloudHosts.GRAPH, account.getId()) != null;
        if (known) {
            LocalSignIn.signOut(CloudHosts.GRAPH, account.getId());
        }
        return known;
    }

    @Override
    public void removeAccount(IAccount account, RemoveAccountCallback callback) {
        removeAccount(account);
        main.post(callback::onRemoved);
    }

    @Override
    public IAuthenticationResult acquireTokenSilent(AcquireTokenSilentParameters parameters) throws MsalException {
        IAccount requested = parameters.getAccount();
        LocalSignIn.LocalAccount account = requested == null ? null : LocalSignIn.find(CloudHosts.GRAPH, requested.getId());
        if (account == null) {
            throw new MsalUiRequiredException("no_account_found", "No signed-in account matches the request.");
        }
        // Requested scopes are not checked, so any silent request for a signed-in account gets
        // that account's one token.
        return new Result(account, parameters.getScopes());
    }

    @Override
    public IAuthenticationResult acquireTokenSilent(String[] scopes, IAccount account, String authority) throws MsalException {
        LocalSignIn.LocalAccount local = account == null ? null : LocalSignIn.find(CloudHosts.GRAPH, account.getId());
        if (local == null) {
            throw new MsalUiRequiredException("no_account_found", "No signed-in account matches the request.");
        }
        // Scopes and authority are both ignored. A signed-in account gets its single token
        // whatever is asked for.
        return new Result(local, Arrays.asList(scopes));
    }

    @Override
    public void acquireTokenSilentAsync(AcquireTokenSilentParameters parameters) {
        SilentAuthenticationCallback callback = parameters.getCallback();
        new Thread(() -> {
            try {
                IAuthenticationResult result = acquireTokenSilent(parameters);
                main.post(() -> callback.onSuccess(result));
            } catch (MsalException e) {
                main.post(() -> callback.onError(e));
            }
        }).start();
    }

    @Override
    public void acquireTokenSilentAsync(String[] scopes, IAccount account, String authority, SilentAuthenticationCallback callback) {
        new Thread(() -> {
            try {
                IAuthenticationResult result = acquireTokenSilent(scopes, account, authority);
                main.post(() -> callback.onSuccess(result));
            } catch (MsalException e) {
                main.post(() -> callback.onError(e));
            }
        }).start();
    }

    @Override
    public void acquireTokenWithDeviceCode(List<String> scopes, DeviceCodeFlowCallback callback, ClaimsRequest claims, UUID correlationId) {
        // MSAL would start the device-code flow here; this class throws instead.
        throw new UnsupportedOperationException("device-code sign-in is not used by the app");
    }

    @Override
    public void acquireTokenWithDeviceCode(List<String> scopes, DeviceCodeFlowCallback callback) {
        throw new UnsupportedOperationException("device-code sign-in is not used by the app");
    }

    @Override
    public void acquireTokenWithDeviceCode(String[] scopes, DeviceCodeFlowCallback callback) {
        throw new UnsupportedOperationException("device-code sign-in is not used by the app");
    }

    @Override
    public PublicClientApplicationConfiguration getConfiguration() {
        throw new UnsupportedOperationException("the configuration is not used by the app");
    }

    @Override
    public boolean isSharedDevice() {
        // Fixed false, where MSAL reports whether the device is in shared-device mode.
        return false;
    }

    @Override
    public String generateSignedHttpRequest(IAccount account, PoPAuthenticationScheme scheme) {
        throw new UnsupportedOperationException("signed HTTP requests are not used by the app");
    }

    @Override
    public void generateSignedHttpRequest(IAccount account, PoPAuthenticationScheme scheme, SignedHttpRequestRequestCallback callback) {
        throw new UnsupportedOperationException("signed HTTP requests are not used by the app");
    }
}
