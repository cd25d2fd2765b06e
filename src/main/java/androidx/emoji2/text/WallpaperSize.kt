/*
 * Parses a size from text around the first 'x', and toString prints it back in the same form.
 */
package androidx.emoji2.text

/**
 * The app's wallpaper size (R8 put it under this library name): width and height, stored in the
 * database as "WxH" (e.g. "1080x1920"). Wallpaper and ProfileEntity compare it by value.
 */
data class WallpaperSize(@JvmField val width: Int, @JvmField val height: Int) {
    /**
     * An unparsable side becomes 0, and with no 'x' both halves are the whole text, so "1080"
     * gives 1080x1080.
     */
    constructor(text: String) : this(
        text.substringBefore('x').trim().toIntOrNull() ?: 0,
        text.substringAfter('x').trim().toIntOrNull() ?: 0
    )

    override fun toString() = "${width}x$height"
}
