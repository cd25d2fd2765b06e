// Stand-in for the two private maps of com.google.android.material.color.DynamicColors that
// SettingsFragment's inlined DynamicColors.isDynamicColorAvailable() reads:
// DYNAMIC_COLOR_SUPPORTED_MANUFACTURERS (byManufacturer) and DYNAMIC_COLOR_SUPPORTED_BRANDS (byBrand),
// keyed by the lower-case Build.MANUFACTURER / Build.BRAND. Neither is reachable (private, and
// DynamicColors is absent from material 1.4.0, the version this build links), so they are declared
// empty: on API 31-32 no device counts as supported (from API 33 the maps are not read).
package colors;

import java.util.Collections;
import java.util.Map;

public final class ManufacturerRegistry {
    private ManufacturerRegistry() {
    }

    /**
     * Empty, so no device matches; Material's DynamicColors lists supported manufacturers and
     * brands.
     */
    public static final Map<String, ManufacturerEntry> byManufacturer = Collections.emptyMap();

    public static final Map<String, ManufacturerEntry> byBrand = Collections.emptyMap();
}
