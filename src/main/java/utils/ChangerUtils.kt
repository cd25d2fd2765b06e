/*
 * Stateless helpers over profiles, connectivity and the change schedule. They check a profile's
 * source by type ordinal, check for a network with internet capability, and compute from
 * preferences the delay before the next change.
 */
package utils

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.wallpaper2.ProfileEntity
import java.util.Calendar

// Helpers of SetWallpaperController. Source types by ordinal: 0 device folder, 1-2 online image
// search (Unsplash, Pixabay), 3 Google Drive, 4 Dropbox, 5 OneDrive.

/** The profile takes its images from a folder on the device. */
fun isLocal(profile: ProfileEntity): Boolean = profile.type.ordinal == 0

/** The profile pages through an online image search in random groups. */
fun usesRandomGroups(profile: ProfileEntity): Boolean = profile.type.ordinal == 1 || profile.type.ordinal == 2

/** A network with internet access is up. */
fun isOnline(context: Context): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network there are no capabilities, which reads as offline.
    val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/**
 * Milliseconds until the next change: every setting_frequency seconds (default 3600) for the
 * "frequency" time type, otherwise at the next of the setting_timetables times (minutes of the
 * day, default "0,720").
 */
fun waitingMillis(prefs: SharedPreferences): Long {
    if ((prefs.getString("time_type", null) ?: "frequency") == "frequency") {
        // An Int multiplied by 1000L is computed as a Long, so large frequencies do not overflow:
        // 3600 gives 3,600,000 ms.
        return prefs.getInt("setting_frequency", 3600) * 1000L
    }
    // Unparseable entries are dropped and the rest are sorted, so " 720, 0,x" becomes [0, 720]. If
    // every entry is dropped, the frequency rule applies instead.
    val times = (prefs.getString("setting_timetables", "0,720") ?: "0,720").split(",")
        .mapNotNull { it.trim().toIntOrNull() }.sorted()
    if (times.isEmpty()) return prefs.getInt("setting_frequency", 3600) * 1000L
    // A time equal to now is not taken. At 10:00 with [0, 720], 12:00 today gives 7,200,000 ms; at
    // 13:00 no time is left today, so tomorrow's 00:00 gives 11 hours.
    val now = Calendar.getInstance()
    val nowMillis = now.timeInMillis
    val midnight = (now.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis
    // The first time later today, or the first one tomorrow.
    val next = times.map { midnight + it * 60_000L }.firstOrNull { it > nowMillis }
        ?: (midnight + 24 * 3_600_000L + times[0] * 60_000L)
    return next - nowMillis
}
