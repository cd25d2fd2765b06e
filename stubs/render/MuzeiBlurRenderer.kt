// Stand-in for MuzeiBlurRenderer, the app's GL wallpaper renderer (blurred/dimmed/greyed picture
// sets with crossfade and parallax), which is missing: it keeps the state the app sets and reads
// (effect keys, blur state, offsets, the current image source) and clears the surface on each frame.
package it.galremex.changercloud.render

import android.content.Context
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import rendering.RendererCallbacks

class MuzeiBlurRenderer(
    @JvmField val context: Context,
    @JvmField val callbacks: RendererCallbacks,
    @JvmField val isPreview: Boolean
) : GLSurfaceView.Renderer {

    /** A picture set of the renderer: the image it shows and its GL resources. */
    class Picture {
        @JvmField var loader: Any? = null
        fun destroy() {
            loader = null
        }
    }

    @JvmField var isBlurred = true
    @JvmField var blurKey = "blur_amount"
    @JvmField var dimKey = "dim_amount"
    @JvmField var greyKey = "grey_amount"
    @JvmField var dimAmount = 0
    @JvmField var normalOffsetX = 0f
    @JvmField val currentImage = Picture()
    @JvmField val nextImage = Picture()
    /** Picture sets shown now and faded in next (Muzei currentGLPictureSet / nextGLPictureSet). */
    @JvmField var current = app.render.RenderState(this, 0)
    @JvmField var next = app.render.RenderState(this, 1)
    /** Demo mode: no switching-photos events are posted. */
    @JvmField var silent = false
    /** Image loader queued while a crossfade ran (queuedNextImageLoader). */
    @JvmField var pendingUpdate: Any? = null

    /** The engine restarts its 3 s re-blur timer only while this is false (the image is sharp). */
    val idleTimerDisabled: Boolean
        get() = isBlurred

    fun setBlurred(blurred: Boolean) {
        isBlurred = blurred
        callbacks.requestRender()
    }

    fun setNormalOffsetX(x: Float) {
        normalOffsetX = x
        callbacks.requestRender()
    }

    fun setBlurKey(key: String) {
        blurKey = key
    }

    fun setGreyKey(key: String) {
        greyKey = key
    }

    /**
     * Takes loader as the image to show (Muzei's setAndConsumeImageLoader): at once when immediate,
     * with a crossfade otherwise in the real renderer.
     */
    fun applyUpdate(loader: Any, immediate: Boolean) {
        nextImage.loader = currentImage.loader
        currentImage.loader = loader
        callbacks.requestRender()
    }

    /** The same call under the name RenderController's lambda (RenderControllerAction kind 1) gives it. */
    fun release(loader: Any, recycleSource: Boolean) = applyUpdate(loader, recycleSource)

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
    }
}
