// Stand-in for androidx.core.os.BuildCompat.isAtLeastT() (R8 name compat.DeviceChecks.isPlatformSupported),
// as Material's DynamicColors.isDynamicColorAvailable() calls it. androidx.core 1.6.0 (this build) only
// answers true on a "T" preview build; its released form (core 1.9+) is the API-level test below.
package compat;

import android.os.Build;

public final class DeviceChecks {
    private DeviceChecks() {
    }

    public static boolean isPlatformSupported() { return Build.VERSION.SDK_INT >= 33; }
}
