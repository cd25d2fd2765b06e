/*
 * Maps a gesture action int to a branch number by comparing it with the ints parseAction returns
 * for two action names. The branches are checked in order, and parseAction is called again on each
 * lookup.
 */
package mapping

import app.tasks.GestureService

/**
 * The branch table of the gesture `when` in ChangerWallpaperService.handleGesture (R8's mapping
 * of the gesture-action enum, kept as ints): the action int of GestureService.parseAction gives
 * branch 1 for "no_effects" (toggle the effects), 2 for "change_wallpaper", and -1 for any other
 * action, which does nothing.
 */
object ActionIndex {
    @JvmStatic
    fun of(action: Int): Int = when (action) {
        GestureService.parseAction("no_effects") -> 1
        GestureService.parseAction("change_wallpaper") -> 2
        else -> -1
    }
}
