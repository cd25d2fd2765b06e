// Stand-in for w4.f_2, play-services-basement's Preconditions with statics R8 moved into it: e and f are
// Preconditions.checkNotNull, j is GoogleSignIn.getClient(Context, GoogleSignInOptions).
package w4;

public final class f_2 {
    private f_2() {
    }

    public static <T> T e(T reference) { return com.google.android.gms.common.internal.Preconditions.checkNotNull(reference); }

    public static <T> T f(T reference, Object message) { return com.google.android.gms.common.internal.Preconditions.checkNotNull(reference, message); }

    public static com.google.android.gms.auth.api.signin.GoogleSignInClient j(android.content.Context context, com.google.android.gms.auth.api.signin.GoogleSignInOptions options) { return com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(context, options); }
}
