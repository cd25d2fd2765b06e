/*
 * Process-wide holder: a plain flag, plus a StateFlow that observers can collect, starting at
 * false.
 */
package status

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether this app is the active live wallpaper, checked once per process.
 */
object LiveWallpaperStatus {
    @JvmField
    var checked: Boolean = false

    @JvmField
    val isActive = MutableStateFlow(false)
}
