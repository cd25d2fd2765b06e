// Stand-in for com.google.android.material.color.DynamicColors.DeviceSupportCondition (a private
// interface of Material's DynamicColors, which SettingsFragment inlines): isAvailable() is isSupported().
// DynamicColors is not in material 1.4.0, the version this build links.
package colors;

public interface ManufacturerEntry {
    boolean isAvailable();
}
