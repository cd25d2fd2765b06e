// Stand-in for app.tasks.e_2: com.google.android.gms.common.api.Api (final in play-services-base), so the stand-in
// holds the real Api, built from the name, client builder and client key it is given.
package app.tasks;

import com.google.android.gms.common.api.Api;

public final class e_2 {
    public final Api<?> api;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public e_2(String name, Api.AbstractClientBuilder builder, o3.f_2 clientKey) {
        this.api = new Api(name, builder, clientKey.key);
    }
}
