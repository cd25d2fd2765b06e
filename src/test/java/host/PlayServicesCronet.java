/*
 * Replaces CronetProviderInstaller's install step and module lookup with one process-wide
 * DynamiteModule. zzc first runs the real availability check, so a status other than SUCCESS in
 * PlayServicesHost makes it throw before any module exists. It then builds a DynamiteModule by
 * reflection over the application context, and zza returns that module. Both methods hold the
 * class lock, so an install on a worker thread and a read by the provider always see the same
 * module.
 */
package host;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.net.CronetProviderInstaller;

import java.lang.reflect.Constructor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Host part (GUIDE §5): Play services' Cronet provider. On a device CronetProviderInstaller checks Play
 * services (the real check, answered by {@link PlayServicesHost}) and then loads the Cronet module from the
 * Play services app; PlayServicesCronetProvider takes the Cronet engine builder
 * (org.chromium.net.impl.NativeCronetEngineBuilderImpl) from that module's class loader. Robolectric's
 * device has no Play services app: here the installed module is the test class path, whose
 * NativeCronetEngineBuilderImpl is a small engine over HttpURLConnection. Until the install has run,
 * the provider reads as not installed, as on a device. Register it with
 * {@code @Config(shadows = PlayServicesCronet.class)}.
 */
@Implements(CronetProviderInstaller.class)
public class PlayServicesCronet {
    /** The minimum Play services version the installer asks for. */
    static final int CRONET_MIN_VERSION = 11925000;

    /**
     * Null means not installed; zzc sets it at most once, and only reset clears it.
     */
    private static DynamiteModule module;

    /** CronetProviderInstaller's install step (run by installProvider's worker and by the provider). */
    @Implementation
    protected static void zzc(Context context)
            throws GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        synchronized (PlayServicesCronet.class) {
            // Repeated installs return at once, so the check runs only until one install succeeds;
            // a failed check leaves module null, and the next call checks again.
            if (module != null) {
                return;
            }
            GoogleApiAvailabilityLight.getInstance().verifyGooglePlayServicesIsAvailable(context, CRONET_MIN_VERSION);
            try {
                // getDeclaredConstructor with setAccessible reaches the Context constructor even
                // when it is not public.
                Constructor<DynamiteModule> constructor = DynamiteModule.class.getDeclaredConstructor(Context.class);
                constructor.setAccessible(true);
                module = constructor.newInstance(context.getApplicationContext());
            } catch (ReflectiveOperationException e) {
                // A reflection failure is rethrown unchecked, since zzc declares only the two Play
                // services exceptions.
                throw new IllegalStateException(e);
            }
        }
    }

    /** The loaded module, or null before the install (isInstalled reads it). */
    @Implementation
    protected static DynamiteModule zza() {
        synchronized (PlayServicesCronet.class) {
            return module;
        }
    }

    @Resetter
    public static void reset() {
        // Robolectric calls this between tests, so each test starts with the provider not
        // installed.
        module = null;
    }
}
