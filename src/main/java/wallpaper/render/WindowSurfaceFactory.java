package wallpaper.render;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public final class WindowSurfaceFactory implements GLSurfaceView.EGLWindowSurfaceFactory {

    /**
     * Never returns null. Creation exceptions count as a failure, and an interrupt during the
     * pause is swallowed, clearing the thread's interrupt status, so the caller blocks until a
     * surface exists.
     */
    @Override
    public EGLSurface createWindowSurface(EGL10 egl10, EGLDisplay eGLDisplay, EGLConfig eGLConfig, Object obj) {
        EGLSurface result = null;
        // Retries until a surface is created, pausing 10 ms after each failure
        while (result == null) {
            try {
                try {
                    result = egl10.eglCreateWindowSurface(eGLDisplay, eGLConfig, obj, null);
                } catch (Throwable ignored) {
                }
                if (result == null) {
                    Thread.sleep(10);
                }
            } catch (InterruptedException ignored) {
            }
        }
        return result;
    }

    @Override
    public void destroySurface(EGL10 egl10, EGLDisplay eGLDisplay, EGLSurface eGLSurface) {
        egl10.eglDestroySurface(eGLDisplay, eGLSurface);
    }
}
