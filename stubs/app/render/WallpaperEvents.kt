// Stand-in for the event bus the missing renderer posts to (Muzei's EventBus.getDefault()); no
// subscriber exists in this app, so post() delivers to nobody.
package app.render

class WallpaperEvents private constructor() {
    /** postSticky(event) */
    fun post(event: Any) {
    }

    companion object {
        @JvmField
        val instance = WallpaperEvents()
    }
}
