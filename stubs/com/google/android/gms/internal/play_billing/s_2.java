// Stand-in for com.google.android.gms.internal.play_billing.zzb, the billing library's logger (R8 name s_2): each
// member hands on to the real one (d verbose, e warning, f warning with a throwable).
package com.google.android.gms.internal.play_billing;

public final class s_2 {
    private s_2() {
    }

    public static void d(String tag, String message) { zzb.zzn(tag, message); }

    public static void e(String tag, String message) { zzb.zzo(tag, message); }

    public static void f(String tag, String message, Throwable throwable) { zzb.zzp(tag, message, throwable); }
}
