// Stand-in for com.google.android.gms.internal.auth.k_2: play-services-auth-base's Gservices flag loader; only its
// Context field (e), which the flag lambda in PrefsHelper reads, is declared.
package com.google.android.gms.internal.auth;

public class k_2 {
    public android.content.Context e;
}
