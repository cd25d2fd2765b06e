// Stand-in for playservices.ServiceAvailability: com.google.android.gms.common.GoogleApiAvailabilityLight's constant
// GOOGLE_PLAY_SERVICES_VERSION_CODE (versionCode).
package playservices;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

public final class ServiceAvailability {
    public static final int versionCode = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;

    private ServiceAvailability() {
    }
}
