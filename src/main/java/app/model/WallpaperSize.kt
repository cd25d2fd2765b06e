package app.model

/**
 * Width and height of a wallpaper: the app's class androidx.emoji2.text.WallpaperSize, stored in the database as "WxH"
 * (e.g. "1080x1920").
 */
typealias WallpaperSize = androidx.emoji2.text.WallpaperSize
