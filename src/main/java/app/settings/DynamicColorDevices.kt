package app.settings

import android.os.Build

/** Whether devices of one maker support dynamic colours (colours taken from the wallpaper). */
fun interface ManufacturerEntry {
    fun isAvailable(): Boolean
}

/**
 * Makers whose Android 12 devices support dynamic colours, keyed by Build.MANUFACTURER or, failing
 * that, Build.BRAND in lower case: the device table Material's DynamicColors keeps from version 1.5
 * (the material version in use, 1.4.0, has none).
 */
object ManufacturerRegistry {
    private val always = ManufacturerEntry { true }

    // Samsung from One UI 4.1 (system property ro.build.version.oneui 40100).
    private val samsung = ManufacturerEntry {
        val version = try {
            val getLong = Build::class.java.getDeclaredMethod("getLong", String::class.java)
            getLong.isAccessible = true
            getLong.invoke(null, "ro.build.version.oneui") as Long
        } catch (e: Exception) {
            -1L
        }
        version >= 40100L
    }

    @JvmField
    val byManufacturer: Map<String, ManufacturerEntry> = listOf(
        "fcnt", "google", "hmd global", "infinix", "infinix mobility limited", "itel", "kyocera", "lenovo",
        "lge", "meizu", "motorola", "nothing", "oneplus", "oppo", "realme", "robolectric", "sharp", "sony",
        "tcl", "tecno", "tecno mobile limited", "vivo", "wingtech", "xiaomi"
    ).associateWith { always } + ("samsung" to samsung)

    @JvmField
    val byBrand: Map<String, ManufacturerEntry> = mapOf("asus" to always, "jio" to always)
}

object DeviceChecks {
    /** From Android 13 every device supports dynamic colours. */
    @JvmStatic
    fun isPlatformSupported(): Boolean = Build.VERSION.SDK_INT >= 33
}
