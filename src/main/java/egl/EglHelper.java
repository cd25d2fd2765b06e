/*
 * Owns the EGL objects of one GL thread and creates them lazily. start() initialises the default
 * display, picks a config through the chooser and creates a context through the factory.
 * createSurface() then replaces the window surface for a SurfaceHolder and makes the context
 * current on it, and finish() destroys the context and terminates the display. start() has to run
 * before createSurface(), which reads the egl, eglDisplay, eglConfig and eglContext that start()
 * sets.
 */
package egl;

import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;

/**
 * EGL set-up for the wallpaper GL thread (GLWallpaperService's EglHelper): display, config and
 * context in start(), a window surface per SurfaceHolder in createSurface(), teardown in finish().
 * The fields are read by GLThread, which swaps buffers and destroys the surface itself.
 */
public final class EglHelper {
    public EGL10 egl;
    public EGLDisplay eglDisplay;
    public EGLConfig eglConfig;
    public EGLContext eglContext;
    public EGLSurface eglSurface;
    public final GLSurfaceView.EGLConfigChooser configChooser;
    public final GLSurfaceView.EGLContextFactory contextFactory;
    public final GLSurfaceView.EGLWindowSurfaceFactory surfaceFactory;
    public final GLSurfaceView.GLWrapper glWrapper;

    public EglHelper(GLSurfaceView.EGLConfigChooser configChooser, GLSurfaceView.EGLContextFactory contextFactory,
                     GLSurfaceView.EGLWindowSurfaceFactory surfaceFactory, GLSurfaceView.GLWrapper glWrapper) {
        this.configChooser = configChooser;
        this.contextFactory = contextFactory;
        this.surfaceFactory = surfaceFactory;
        this.glWrapper = glWrapper;
    }

    /** Gets and initialises the display, chooses the config and creates the context. */
    public void start() {
        EGL10 egl10 = (EGL10) EGLContext.getEGL();
        egl = egl10;
        if (eglDisplay == null) {
            eglDisplay = egl10.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            // The two-element array receives the major and minor EGL version, which nothing here
            // reads.
            egl10.eglInitialize(eglDisplay, new int[2]);
        }
        // Each step runs only while its field is null, so a second start() reuses what already
        // exists; finish() clears the display and context but leaves eglConfig set.
        if (eglConfig == null) {
            eglConfig = configChooser.chooseConfig(egl10, eglDisplay);
        }
        if (eglContext == null) {
            eglContext = contextFactory.createContext(egl10, eglDisplay, eglConfig);
            if (eglContext == null || eglContext == EGL10.EGL_NO_CONTEXT) {
                throw new RuntimeException("createContext failed");
            }
        }
        // With the reference cleared, the next createSurface() finds no earlier surface to unbind
        // or destroy.
        eglSurface = null;
    }

    /**
     * Replaces the window surface with one for holder, makes it current and returns its GL; null
     * when no surface was made.
     */
    public GL createSurface(SurfaceHolder holder) {
        // The old surface is first unbound from this thread, so it is no longer current when the
        // factory destroys it.
        if (eglSurface != null && eglSurface != EGL10.EGL_NO_SURFACE) {
            egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            surfaceFactory.destroySurface(egl, eglDisplay, eglSurface);
        }
        eglSurface = surfaceFactory.createWindowSurface(egl, eglDisplay, eglConfig, holder);
        // The factory gave up: the window is gone or the GL thread is ending.
        if (eglSurface == null) {
            return null;
        }
        if (eglSurface == null || eglSurface == EGL10.EGL_NO_SURFACE) {
            throw new RuntimeException("createWindowSurface failed");
        }
        // Binds the context to the new surface for both drawing and reading, so the GL calls that
        // follow on this thread target it.
        if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
            throw new RuntimeException("eglMakeCurrent failed");
        }
        GL gl = eglContext.getGL();
        // When a wrapper is set, the GL it returns is what the caller gets in place of the
        // context's own GL.
        if (glWrapper != null) {
            gl = glWrapper.wrap(gl);
        }
        return gl;
    }

    /** Destroys the context and terminates the display. */
    public void finish() {
        // egl is set only by start(), so finish() before any start() does nothing.
        if (egl == null) {
            return;
        }
        // Each field is nulled after release, so a later start() creates that object afresh.
        if (eglContext != null) {
            contextFactory.destroyContext(egl, eglDisplay, eglContext);
            eglContext = null;
        }
        if (eglDisplay != null) {
            egl.eglTerminate(eglDisplay);
            eglDisplay = null;
        }
    }
}
