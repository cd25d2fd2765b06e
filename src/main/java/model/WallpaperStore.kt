/*
 * Keeps two of everything, one per screen, and selects by a Boolean so callers share one code path
 * for both screens: screen data, loaded profile and random-paging state.
 */
package model

import app.wallpaper2.ProfileEntity
import app.wallpaper2.Wallpaper

/**
 * SetWallpaperController's working state for the home (true) and lock (false) screens.
 */
class WallpaperStore {

    /** The screen's profile id, its listed-but-not-downloaded wallpapers and its cached ones. */
    class ScreenData {
        /**
         * -1 marks a screen without a profile. lockScreenEnabled compares only these ids, not the
         * loaded profiles: home 4 with lock 4 gives false, lock -1 gives false, and home 4 with
         * lock 7 gives true.
         */
        var profileId: Long = -1L
        var remoteList: ArrayList<Wallpaper> = ArrayList()
        var cachedList: List<Wallpaper> = emptyList()
        var loading: Boolean = false
    }

    /** Paging through an online search in random groups. */
    class RandomState {
        var group: Int = 1
        var previous: Int = -1
        var count: Int = 1
    }

    val home = ScreenData()
    val lock = ScreenData()
    /**
     * Null until setProfile stores a profile. Until then profile(...) throws NullPointerException,
     * while sourceFor returns the null.
     */
    var homeProfile: ProfileEntity? = null
    var lockProfile: ProfileEntity? = null
    val homeRandom = RandomState()
    val lockRandom = RandomState()

    // False while the current profiles are being (re)loaded
    var loaded: Boolean = false

    fun data(isHome: Boolean): ScreenData = if (isHome) home else lock

    /** The loaded profile of the screen (it must have been loaded). */
    fun profile(isHome: Boolean): ProfileEntity = (if (isHome) homeProfile else lockProfile)!!

    fun setProfile(isHome: Boolean, profile: ProfileEntity?) {
        if (isHome) homeProfile = profile else lockProfile = profile
    }

    fun randomState(isHome: Boolean): RandomState = if (isHome) homeRandom else lockRandom

    fun cachedList(isHome: Boolean): List<Wallpaper> = data(isHome).cachedList

    /** The loaded profile of the screen, or null (no profile of its own, or not loaded yet). */
    fun sourceFor(isHome: Boolean): ProfileEntity? = if (isHome) homeProfile else lockProfile

    /** The lock screen has a profile of its own: an id other than -1 and other than the home one. */
    val lockScreenEnabled: Boolean
        get() = lock.profileId != -1L && lock.profileId != home.profileId
}
