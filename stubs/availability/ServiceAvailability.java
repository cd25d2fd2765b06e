// Stand-in for availability.ServiceAvailability: com.google.android.gms.common.GoogleApiAvailability (the
// GoogleApiAvailabilityLight that GoogleApiAvailabilityCache asks); availabilityCode = isGooglePlayServicesAvailable.
package availability;

public class ServiceAvailability extends com.google.android.gms.common.GoogleApiAvailability {
    public int availabilityCode(android.content.Context context, int minApkVersion) { return isGooglePlayServicesAvailable(context, minApkVersion); }
}
