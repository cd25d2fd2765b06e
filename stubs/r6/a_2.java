// Stand-in for r6.a_2, com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential, which
// it extends: b(context, scopes) is usingOAuth2(context, scopes).
package r6;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;

public class a_2 extends GoogleAccountCredential {
    public a_2(android.content.Context context, String scope) {
        super(context, scope);
    }

    public static a_2 b(android.content.Context context, java.util.Collection<String> scopes) { return new a_2(context, GoogleAccountCredential.usingOAuth2(context, scopes).getScope()); }
}
