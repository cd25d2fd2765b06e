/*
 * A fixed set of wallpaper sources, each with a numeric code equal to its ordinal.
 */
package app.model

/**
 * Where a profile takes its wallpapers from. [code] is the value stored in profile_table.type.
 */
enum class ImageSource(@JvmField val code: Int) {
    DEVICE(0),
    UNSPLASH(1),
    PIXABAY(2),
    GOOGLE_DRIVE(3),
    DROPBOX(4),
    ONEDRIVE(5)
}
