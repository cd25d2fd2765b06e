package util

/**
 * Width and height of an image in pixels, as UriBitmapLoader.readImageSize reports them (after EXIF
 * rotation).
 */
data class Size(val width: Int, val height: Int)
