// Stand-in for com.google.android.gms.internal.auth.f_2: play-services-auth-base's private copy of Gservices.
// Only its static cache state, which PrefsHelper.queryGservicesValue (a copy of its getString) reads and writes,
// is declared: a = CONTENT_URI, d = invalidateCache, e = stringCache, f/g/h/i = the boolean/int/long/float caches,
// j = versionToken, k = preloadedPrefixes.
package com.google.android.gms.internal.auth;

import android.net.Uri;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class f_2 {
    private f_2() {
    }

    public static final Uri a = Uri.parse("content://com.google.android.gsf.gservices");
    public static final AtomicBoolean d = new AtomicBoolean();
    public static HashMap<String, String> e;
    public static final HashMap<String, Boolean> f = new HashMap<>();
    public static final HashMap<String, Integer> g = new HashMap<>();
    public static final HashMap<String, Long> h = new HashMap<>();
    public static final HashMap<String, Float> i = new HashMap<>();
    public static Object j;
    public static String[] k = new String[0];
}
