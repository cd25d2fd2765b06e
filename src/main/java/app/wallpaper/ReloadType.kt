/*
 * The reason is passed to RenderController.reload; ReloadHandlerCallback passes
 * PREFERENCES_CHANGED.
 */
package app.wallpaper

/**
 * Why a RenderController reloads its images.
 */
enum class ReloadType {
    STARTUP,
    RESET,
    EFFECTS_CHANGED,
    // An effect amount changed or a new wallpaper was set (the debounced reload of ReloadHandlerCallback)
    PREFERENCES_CHANGED
}
