/*
 * Answers every Play services availability query from a single static code that all instances and
 * all tests share, so a value a test sets stays in force until something sets it again.
 */
package host;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host part (GUIDE §5): the device's Google Play services. Robolectric's device has no Play services
 * app, so the library's availability check (GoogleApiAvailabilityLight.isGooglePlayServicesAvailable,
 * which GoogleApiAvailability and ProviderInstaller both go through) answers {@link #status}:
 * SUCCESS (present and current) unless a test sets another ConnectionResult code.
 * Registered for every test in src/test/resources/robolectric.properties; {@link Device#install()}
 * sets it back to SUCCESS.
 */
@Implements(GoogleApiAvailabilityLight.class)
public class PlayServicesHost {
    public static int status = ConnectionResult.SUCCESS;

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        // Both arguments are ignored, so the requested minimum version never changes the answer.
        return status;
    }
}
