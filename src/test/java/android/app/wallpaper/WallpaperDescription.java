package android.app.wallpaper;

/**
 * Test side, host gap: Robolectric 4.18.1's ShadowWallpaperManager declares methods that take or
 * return android.app.wallpaper.WallpaperDescription (Android 16), which android-all 15 lacks, so
 * WallpaperManager cannot even be initialised under sdk 35. This empty class stands in for that
 * type so the shadow loads; nothing creates or reads one under sdk 35.
 */
public final class WallpaperDescription {
}
