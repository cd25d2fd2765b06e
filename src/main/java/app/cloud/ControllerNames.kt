package app.cloud

import it.galremex.changercloud.service.SetWallpaperController

// SetWallpaperController's members under the names the change-run steps (WallpaperRefreshJob,
// WallpaperSetJob, WallpaperResetJob) use for them.

/** The screens' state: profiles, lists and the lock-screen setting. */
internal val SetWallpaperController.config get() = wpData

/** Loads the screen's wallpapers for the run, then calls onLoaded. */
internal suspend fun SetWallpaperController.loadWallpaper(thread: ThreadGuard, isHome: Boolean, profileId: Long?, onLoaded: (() -> Unit)?) =
    loadWallpapers(thread, isHome, profileId, onLoaded)

/** The run has reported the home screen ready. */
internal var SetWallpaperController.homeApplied: Boolean
    get() = homeLoaded
    set(value) { homeLoaded = value }

/** The run has reported the lock screen ready. */
internal var SetWallpaperController.lockApplied: Boolean
    get() = lockLoaded
    set(value) { lockLoaded = value }
