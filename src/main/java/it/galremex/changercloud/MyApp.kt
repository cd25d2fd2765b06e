/*
 * Holds process-wide state on the Application object, so the main screen, the wallpaper engine and
 * the change runs all reach the same instances through the application context. Both wallpaper
 * flows start at null until a wallpaper is set, and threadId and lastManualChange start at zero.
 */
package it.galremex.changercloud

import android.app.Application
import app.wallpaper2.Wallpaper
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The application: holds the state shared by the main screen and the wallpaper engine.
 */
class MyApp : Application() {

    // The wallpapers last set on the home and lock screens (MainActivity shows their descriptions)
    val homeWallpaper = MutableStateFlow<Wallpaper?>(null)
    val lockWallpaper = MutableStateFlow<Wallpaper?>(null)

    // The running (non-preview) wallpaper engine; PrefsHelper sends it the change events
    var listener: Any? = null

    // Time of the last "change wallpaper now" tap, for its 3 s limit
    var lastManualChange: Long = 0L

    // Id of the current change run; older runs stop when it no longer matches
    var threadId: Int = 0
}
