package androidx.emoji2.text

/**
 * The app's wallpaper size (R8 put it under this library name): a = width, b = height, stored in the
 * database as "axb" (e.g. "1080x1920"). Wallpaper and ProfileEntity compare it by value.
 */
data class y_2(@JvmField val a: Int, @JvmField val b: Int) {
    constructor(text: String) : this(
        text.substringBefore('x').trim().toIntOrNull() ?: 0,
        text.substringAfter('x').trim().toIntOrNull() ?: 0
    )

    override fun toString() = "${a}x$b"
}
