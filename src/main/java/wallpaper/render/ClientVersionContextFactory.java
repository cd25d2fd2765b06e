/*
 * Creates and destroys EGL contexts for GLSurfaceView, asking for the client API version given at
 * construction.
 */
package wallpaper.render;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public final class ClientVersionContextFactory implements GLSurfaceView.EGLContextFactory {

    public final int clientVersion;

    public ClientVersionContextFactory(int clientVersion) {
        this.clientVersion = clientVersion;
    }

    @Override
    public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
        int[] attrib_list = {EGL14.EGL_CONTEXT_CLIENT_VERSION, clientVersion, EGL14.EGL_NONE};
        // A version of 0 passes no attribute list, so EGL uses its default. For example, 2 sends
        // {EGL_CONTEXT_CLIENT_VERSION, 2, EGL_NONE}. No context is shared.
        return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, clientVersion != 0 ? attrib_list : null);
    }

    @Override
    public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        egl.eglDestroyContext(display, context);
    }
}
