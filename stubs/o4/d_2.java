// Stand-in for o4.d_2: com.google.android.gms.common.api.internal.ConnectionCallbacks, which it extends.
package o4;

public interface d_2 extends com.google.android.gms.common.api.internal.ConnectionCallbacks {
}
