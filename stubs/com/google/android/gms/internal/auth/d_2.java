// Stand-in for com.google.android.gms.internal.auth.d_2: com.google.android.gms.internal.auth.zzc,
// play-services-auth-base's Parcel helper; a(Parcel, Parcelable) = zzd (writes a present flag, then the value).
// The int a is only read (R8 left the read of a static of the class).
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class d_2 {
    private d_2() {
    }

    public static int a;

    public static void a(Parcel parcel, Parcelable value) { zzc.zzd(parcel, value); }
}
