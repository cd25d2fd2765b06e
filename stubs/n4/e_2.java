// Stand-in for n4.e_2: com.google.android.gms.common.api.GoogleApi.Settings (its constructor is package-private in
// play-services-base), so the stand-in holds real settings.
package n4;

import com.google.android.gms.common.api.GoogleApi;

public final class e_2 {
    public final GoogleApi.Settings settings;

    public e_2(GoogleApi.Settings settings) {
        this.settings = settings;
    }
}
