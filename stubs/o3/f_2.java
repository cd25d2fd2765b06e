// Stand-in for o3.f_2: com.google.android.gms.common.api.Api.ClientKey (final in play-services-base), so the stand-in
// holds a real one.
package o3;

import com.google.android.gms.common.api.Api;

public final class f_2 {
    public final Api.ClientKey<?> key = new Api.ClientKey<>();
}
