package app.model

/**
 * Width and height of a wallpaper, stored in the database as "WxH" (e.g. "1080x1920").
 */
data class WallpaperSize(@JvmField val width: Int, @JvmField val height: Int) {
    constructor(text: String) : this(
        text.substringBefore('x').trim().toIntOrNull() ?: 0,
        text.substringAfter('x').trim().toIntOrNull() ?: 0
    )

    override fun toString() = "${width}x$height"
}
