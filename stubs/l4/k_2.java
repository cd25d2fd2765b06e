// Stand-in for l4.k_2, play-services-auth's internal sign-in store (com.google.android.gms.auth.api.signin.internal
// .zbn): a(context) is its getInstance (zbc); b is the signed-in account it holds (its zba(), read by a()).
package l4;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.zbn;

public final class k_2 {
    public final GoogleSignInAccount b;

    private k_2(zbn store) {
        this.b = store.zba();
    }

    /**
     * Builds a new object on every call, and b holds the account as read at that call.
     */
    public static k_2 a(android.content.Context context) { return new k_2(zbn.zbc(context)); }
}
