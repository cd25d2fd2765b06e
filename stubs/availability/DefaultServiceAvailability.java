// Stand-in for availability.DefaultServiceAvailability: GoogleApiAvailability.getInstance(), the default
// availability source of GoogleApiAvailabilityCache (here a ServiceAvailability, itself a GoogleApiAvailability).
package availability;

public final class DefaultServiceAvailability {
    private DefaultServiceAvailability() {
    }

    public static final ServiceAvailability instance = new ServiceAvailability();
}
