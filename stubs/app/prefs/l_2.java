// Stand-in for app.prefs.l_2: com.google.android.gms.common.internal.TelemetryData (a final SafeParcelable), the
// parcel TaggedHolder.accept writes; only its Parcelable side is used.
package app.prefs;

public abstract class l_2 implements android.os.Parcelable {
}
