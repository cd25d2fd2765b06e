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
    public Object egl;
    public Object eglDisplay;
    public Object eglConfig;
    public Object eglContext;
    public Object eglSurface;
    public final Object configChooser;
    public final Object contextFactory;
    public final Object surfaceFactory;
    public final Object glWrapper;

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
            egl10.eglInitialize((EGLDisplay) eglDisplay, new int[2]);
        }
        if (eglConfig == null) {
            eglConfig = ((GLSurfaceView.EGLConfigChooser) configChooser).chooseConfig(egl10, (EGLDisplay) eglDisplay);
        }
        if (eglContext == null) {
            eglContext = ((GLSurfaceView.EGLContextFactory) contextFactory)
                    .createContext(egl10, (EGLDisplay) eglDisplay, (EGLConfig) eglConfig);
            if (eglContext == null || eglContext == EGL10.EGL_NO_CONTEXT) {
                throw new RuntimeException("createContext failed");
            }
        }
        eglSurface = null;
    }

    /**
     * Replaces the window surface with one for holder, makes it current and returns its GL; null
     * when no surface was made.
     */
    public GL createSurface(SurfaceHolder holder) {
        EGL10 egl10 = (EGL10) egl;
        EGLDisplay display = (EGLDisplay) eglDisplay;
        GLSurfaceView.EGLWindowSurfaceFactory factory = (GLSurfaceView.EGLWindowSurfaceFactory) surfaceFactory;
        if (eglSurface != null && eglSurface != EGL10.EGL_NO_SURFACE) {
            egl10.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            factory.destroySurface(egl10, display, (EGLSurface) eglSurface);
        }
        eglSurface = factory.createWindowSurface(egl10, display, (EGLConfig) eglConfig, holder);
        // The factory gave up: the window is gone or the GL thread is ending.
        if (eglSurface == null) {
            return null;
        }
        if (eglSurface == null || eglSurface == EGL10.EGL_NO_SURFACE) {
            throw new RuntimeException("createWindowSurface failed");
        }
        if (!egl10.eglMakeCurrent(display, (EGLSurface) eglSurface, (EGLSurface) eglSurface, (EGLContext) eglContext)) {
            throw new RuntimeException("eglMakeCurrent failed");
        }
        GL gl = ((EGLContext) eglContext).getGL();
        if (glWrapper != null) {
            gl = ((GLSurfaceView.GLWrapper) glWrapper).wrap(gl);
        }
        return gl;
    }

    /** Destroys the context and terminates the display. */
    public void finish() {
        EGL10 egl10 = (EGL10) egl;
        if (egl10 == null) {
            return;
        }
        if (eglContext != null) {
            ((GLSurfaceView.EGLContextFactory) contextFactory).destroyContext(egl10, (EGLDisplay) eglDisplay, (EGLContext) eglContext);
            eglContext = null;
        }
        if (eglDisplay != null) {
            egl10.eglTerminate((EGLDisplay) eglDisplay);
            eglDisplay = null;
        }
    }
}
