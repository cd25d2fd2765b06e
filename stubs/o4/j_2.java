// Stand-in for o4.j_2: com.google.android.gms.common.api.internal.RemoteCall, which it extends; R8 named accept c,
// and the real callback hands on to it.
package o4;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.a_2;

public interface j_2 extends RemoteCall<a_2, Object> {
    void c(a_2 client, Object result);

    @Override
    default void accept(a_2 client, Object result) { c(client, result); }
}
