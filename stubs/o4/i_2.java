// Stand-in for o4.i_2: com.google.android.gms.common.api.internal.OnConnectionFailedListener, which it extends.
package o4;

public interface i_2 extends com.google.android.gms.common.api.internal.OnConnectionFailedListener {
}
