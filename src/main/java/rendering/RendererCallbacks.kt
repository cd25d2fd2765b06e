/*
 * A single-method callback interface the renderer calls to ask its host for a redraw.
 */
package rendering

/**
 * What MuzeiBlurRenderer asks of its host: draw a new frame.
 */
interface RendererCallbacks {
    fun requestRender()
}
