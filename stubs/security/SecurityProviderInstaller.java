// Stand-in for security.SecurityProviderInstaller: com.google.android.gms.security.ProviderInstaller
// (install is installIfNeeded).
package security;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

public final class SecurityProviderInstaller {
    private SecurityProviderInstaller() {
    }

    public static void install(Context context) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException { ProviderInstaller.installIfNeeded(context); }
}
