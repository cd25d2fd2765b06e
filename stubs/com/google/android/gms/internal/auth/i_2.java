// Stand-in for com.google.android.gms.internal.auth.i_2: play-services-auth-base's phenotype content-provider loader;
// a is its ContentResolver, b its Uri, h the columns it queries. Its fields are obfuscated there, so they are
// declared for TaggedHolder.queryMap, a library copy.
package com.google.android.gms.internal.auth;

import android.content.ContentResolver;
import android.net.Uri;

public final class i_2 {
    public static final String[] h = {"key", "value"};
    public final ContentResolver a;
    public final Uri b;

    public i_2(ContentResolver resolver, Uri uri) {
        this.a = resolver;
        this.b = uri;
    }
}
