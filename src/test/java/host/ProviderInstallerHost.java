/*
 * Reduces ProviderInstaller.installIfNeeded to its Play services check. The call throws exactly
 * when the shadowed availability status calls for it, and otherwise returns without installing
 * anything, leaving the JVM's own security providers in place.
 */
package host;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host part (GUIDE §5): ProviderInstaller.installIfNeeded on a device with Play services. The library
 * first checks Play services (the real check, answered by {@link PlayServicesHost}: a resolvable error
 * throws GooglePlayServicesRepairableException, another GooglePlayServicesNotAvailableException), then
 * loads the security provider from the Play services app, which Robolectric's device does not have:
 * the host JVM's own providers stand for it. Registered in src/test/resources/robolectric.properties.
 */
@Implements(ProviderInstaller.class)
public class ProviderInstallerHost {
    /** The minimum Play services version ProviderInstaller asks for. */
    static final int PROVIDER_MIN_VERSION = 11925000;

    @Implementation
    protected static void installIfNeeded(Context context)
            throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
        // This check goes through isGooglePlayServicesAvailable, which PlayServicesHost answers,
        // so a test picks success or either exception by setting PlayServicesHost.status.
        GoogleApiAvailabilityLight.getInstance().verifyGooglePlayServicesIsAvailable(context, PROVIDER_MIN_VERSION);
    }
}
