// Stand-in for r6.a_2, com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential, which
// it extends: b(context, scopes) is usingOAuth2(context, scopes). It extends it through
// localcloud.LocalGoogleAccountCredential, the Google sign-in stand-in (local tokens while Drive is pointed at this
// machine, the real credential otherwise).
package r6;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;

public class a_2 extends localcloud.LocalGoogleAccountCredential {
    public a_2(android.content.Context context, String scope) {
        super(context, scope);
    }

    public static a_2 b(android.content.Context context, java.util.Collection<String> scopes) { return new a_2(context, GoogleAccountCredential.usingOAuth2(context, scopes).getScope()); }
}
