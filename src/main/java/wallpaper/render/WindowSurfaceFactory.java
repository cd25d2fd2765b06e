package wallpaper.render;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public final class WindowSurfaceFactory implements GLSurfaceView.EGLWindowSurfaceFactory {

    /**
     * Creation exceptions and EGL_NO_SURFACE count as a failure. Returns null once the GL thread
     * has lost its window or is ending, or when the thread is interrupted (the interrupt status is
     * kept).
     */
    @Override
    public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow) {
        EGLSurface result = null;
        // Retries until a surface is created, pausing 10 ms after each failure
        while (result == null || result == EGL10.EGL_NO_SURFACE) {
            try {
                try {
                    result = egl.eglCreateWindowSurface(display, config, nativeWindow, null);
                } catch (Throwable ignored) {
                }
                if (result == null || result == EGL10.EGL_NO_SURFACE) {
                    if (lostWindow()) {
                        return null;
                    }
                    Thread.sleep(10);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
        return result;
    }

    private static boolean lostWindow() {
        if (!(Thread.currentThread() instanceof GLThread)) {
            return false;
        }
        GLThread thread = (GLThread) Thread.currentThread();
        synchronized (thread.threadManager) {
            return !thread.hasSurface || thread.exited;
        }
    }

    @Override
    public void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface) {
        egl.eglDestroySurface(display, surface);
    }
}
