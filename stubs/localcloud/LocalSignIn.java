// Stands in for the three sign-in services the cloud sources use (Google sign-in with Play services' token service,
// Microsoft's MSAL, Dropbox's OAuth in the browser) when CloudHosts points a service at this machine: a local account
// signs in without a password, gets a random access token, and the local servers (DriveServer, DropboxServer,
// GraphServer) accept exactly the tokens issued here. Each sign-in completes the way the real one leaves the app's
// state behind: Google stores the signed-in account where play-services-auth keeps it and the account on the device,
// Dropbox leaves its result intent in AuthActivity.result, Microsoft hands an authentication result to the callback.
package localcloud;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import com.dropbox.core.android.AuthActivity;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class LocalSignIn {
    /** A signed-in local account: its id at the service and its e-mail (the user name). */
    public static final class LocalAccount {
        public final String service;
        public final String id;
        public final String email;
        public final String token;

        LocalAccount(String service, String id, String email, String token) {
            this.service = service;
            this.id = id;
            this.email = email;
            this.token = token;
        }
    }

    /** Dropbox app key the local Dropbox sign-in reports as the consumer key (the local server does not check it). */
    public static final String DROPBOX_APP_KEY = "local-app-key";

    private static final Map<String, LocalAccount> byToken = new LinkedHashMap<>();

    /** play-services-auth's signed-in account store the last Google sign-in wrote to (a process-wide singleton). */
    private static zbn googleStore;

    /** Google accounts that gave this app consent to read their Drive (the Drive scopes). */
    private static final Set<String> driveConsent = new HashSet<>();

    /** Action of the local consent screen's intent (Play services' "allow access to your Drive" screen). */
    public static final String GOOGLE_CONSENT = "localcloud.GOOGLE_CONSENT";

    /**
     * The e-mail the user enters on Microsoft's sign-in page (the next interactive MSAL sign-in signs this account
     * in); null = the user cancels.
     */
    public static volatile String microsoftLogin;

    private LocalSignIn() {
    }

    /** Signs account (id, email) in at service, replacing an earlier sign-in of it; returns its new token. */
    public static synchronized LocalAccount signIn(String service, String id, String email) {
        signOut(service, id);
        // The token never expires. It works until a sign-out or a new sign-in of the same account,
        // unlike the services' access tokens, which expire after a set time.
        LocalAccount account = new LocalAccount(service, id, email, UUID.randomUUID().toString());
        byToken.put(account.token, account);
        return account;
    }

    /** Forgets the sign-in of account id at service (its token stops working). */
    public static synchronized void signOut(String service, String id) {
        byToken.values().removeIf(a -> a.service.equals(service) && a.id.equals(id));
    }

    /** Forgets every local sign-in (and the Google account play-services-auth keeps signed in). */
    public static synchronized void signOutAll() {
        byToken.clear();
        driveConsent.clear();
        if (googleStore != null) {
            googleStore.zbd();
            googleStore = null;
        }
        microsoftLogin = null;
        AuthActivity.result = null;
    }

    /** The account token was issued to at service, or null for an unknown or revoked token. */
    public static synchronized LocalAccount accountOf(String service, String token) {
        LocalAccount account = token == null ? null : byToken.get(token);
        return account != null && account.service.equals(service) ? account : null;
    }

    /** The signed-in account of service whose id or e-mail is identifier, or null. */
    public static synchronized LocalAccount find(String service, String identifier) {
        for (LocalAccount account : byToken.values()) {
            if (account.service.equals(service) && (account.id.equals(identifier) || account.email.equals(identifier))) {
                return account;
            }
        }
        return null;
    }

    /** The signed-in accounts of service. */
    public static synchronized List<LocalAccount> accounts(String service) {
        List<LocalAccount> list = new ArrayList<>();
        for (LocalAccount account : byToken.values()) {
            if (account.service.equals(service)) {
                list.add(account);
            }
        }
        return list;
    }

    /**
     * Google's sign-in screen (SignInHubActivity with Play services) for email: the account is added to the device's
     * "com.google" accounts if missing, stored as play-services-auth's signed-in account (what
     * GoogleSignIn.getLastSignedInAccount reads), and signed in here. Returns the result data the sign-in screen
     * hands back with RESULT_OK.
     */
    public static Intent googleSignIn(Context context, String email) {
        Account deviceAccount = new Account(email, "com.google");
        AccountManager accountManager = AccountManager.get(context);
        boolean onDevice = false;
        for (Account a : accountManager.getAccountsByType("com.google")) {
            onDevice |= a.name.equals(email);
        }
        if (!onDevice) {
            accountManager.addAccountExplicitly(deviceAccount, null, null);
        }
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(deviceAccount);
        googleStore = zbn.zbc(context);
        googleStore.zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        signIn(CloudHosts.DRIVE, email, email);
        return new Intent().putExtra("googleSignInAccount", account);
    }

    /**
     * Play services' token service (GoogleAuthUtil.getToken) for the Drive scopes: the token of the signed-in
     * account email. Until the account has given its consent, it asks for it as Play services does, with a
     * UserRecoverableAuthException whose intent opens the consent screen (the user's answer is googleConsent).
     */
    public static String googleToken(String email, String scope) throws java.io.IOException, UserRecoverableAuthException {
        LocalAccount account = email == null ? null : find(CloudHosts.DRIVE, email);
        if (account == null) {
            throw new java.io.IOException("No Google account signed in: " + email);
        }
        synchronized (LocalSignIn.class) {
            // Consent is kept per e-mail, not per scope. Once it is allowed, any scope passed in
            // gets the account's single token, while Play services issues a token for the scope
            // asked.
            if (!driveConsent.contains(email)) {
                throw new UserRecoverableAuthException("NeedPermission",
                        new Intent(GOOGLE_CONSENT).putExtra("authAccount", email).putExtra("scope", scope));
            }
        }
        return account.token;
    }

    /** The consent screen: email allows (or refuses) this app to read its Drive. */
    public static synchronized void googleConsent(String email, boolean allow) {
        if (allow) {
            driveConsent.add(email);
        } else {
            driveConsent.remove(email);
        }
    }

    /** Google sign-out: forgets play-services-auth's signed-in account and the local token. */
    public static void googleSignOut(Context context, String email) {
        zbn.zbc(context).zbd();
        signOut(CloudHosts.DRIVE, email);
    }

    /**
     * Dropbox's OAuth flow in the browser for the account email: leaves the result in AuthActivity.result as
     * Dropbox's AuthActivity does (ACCESS_TOKEN "oauth2:", the access token in ACCESS_SECRET, the account id in UID,
     * no expiry) for the app to read when it resumes. The account id is Dropbox's form, "dbid:" and 35 characters.
     */
    public static LocalAccount dropboxSignIn(String email) {
        String id;
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256").digest(email.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder("dbid:");
            for (int i = 0; hex.length() < 40; i++) {
                hex.append(String.format("%02x", digest[i]));
            }
            id = hex.substring(0, 40);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        LocalAccount account = signIn(CloudHosts.DROPBOX, id, email);
        AuthActivity.result = new Intent()
                .putExtra("ACCESS_TOKEN", "oauth2:")
                .putExtra("ACCESS_SECRET", account.token)
                .putExtra("UID", id)
                .putExtra("CONSUMER_KEY", DROPBOX_APP_KEY);
        return account;
    }
}
