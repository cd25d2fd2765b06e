// Stand-in for signin.AccountStore, the Google sign-in library's internal account store
// (com.google.android.gms.auth.api.signin.internal.zbn: getInstance is zbn.zbc(Context), account its package-private
// field zbb, the last signed-in account). account is that library state as the public
// GoogleSignIn.getLastSignedInAccount(Context) reads it (zbn.zbc(context).zba()).
package signin;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AccountStore {
    public final GoogleSignInAccount account;

    private AccountStore(Context context) {
        this.account = GoogleSignIn.getLastSignedInAccount(context);
    }

    /**
     * Each call builds a new store whose account is read once, unlike the library's single shared
     * store, which sign-in updates.
     */
    public static AccountStore getInstance(Context context) { return new AccountStore(context); }
}
