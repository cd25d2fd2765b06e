/*
 * Its one method takes nothing and returns nothing, so the controller only signals its host.
 */
package app.wallpaper

/**
 * What a RenderController asks of its host (the wallpaper engine): draw a new frame.
 */
interface RenderHost {
    fun requestRender()
}
