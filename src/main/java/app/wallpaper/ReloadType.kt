package app.wallpaper

/**
 * Why a RenderController reloads its images.
 */
enum class ReloadType {
    STARTUP,
    RESET,
    EFFECTS_CHANGED
}
