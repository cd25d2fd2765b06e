/*
 * Emulates EGL 1.0 in memory, using long handles. Contexts and surfaces live in two concurrent
 * maps, and both take their handles from one counter. Each thread keeps its own error code and its
 * own current context and draw-surface pair. The caller must eglInitialize the default display
 * before it chooses configs or creates contexts and window surfaces. eglMakeCurrent then records
 * the pair that eglSwapBuffers checks. A failing call stores its code through fail, and
 * eglGetError reads that code and clears it for the calling thread.
 */
package com.google.android.gles_jni;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Test side, host gap: the device's EGL driver. Android's EGLImpl (what EGLContext.getEGL() returns)
 * is native, and the JVM under Robolectric cannot link it, so a live wallpaper's GL thread would die
 * at its first EGL call. javax.microedition.khronos.* is loaded outside Robolectric's sandbox, from the
 * test class path, where this class comes before android-all's. It is a small in-memory EGL 1.0: one
 * display with a few configs that eglChooseConfig filters as EGL does (sizes are minimums, the
 * renderable type a bit mask), contexts, window surfaces for a SurfaceHolder's Surface, and
 * eglSwapBuffers on the current surface. Nothing is drawn.
 */
public class EGLImpl implements EGL10 {
    /**
     * The only display handle: eglGetDisplay returns it for EGL_DEFAULT_DISPLAY, and usable
     * compares against it.
     */
    private static final long DISPLAY = 1;
    // EGL_RED_SIZE, GREEN, BLUE, ALPHA, DEPTH, STENCIL, RENDERABLE_TYPE of each config.
    private static final int[] ATTRIBS = {EGL_RED_SIZE, EGL_GREEN_SIZE, EGL_BLUE_SIZE, EGL_ALPHA_SIZE,
            EGL_DEPTH_SIZE, EGL_STENCIL_SIZE, EGL_RENDERABLE_TYPE};
    private static final int ES2 = 4; // EGL_OPENGL_ES2_BIT
    /**
     * Each row holds values in ATTRIBS order, and a config's id is its row index plus one, so no
     * config has id 0. Every row's renderable type is 1 | 4 = 5, so a request for 1, 4 or 5
     * matches all three rows.
     */
    private static final int[][] CONFIGS = {
            {5, 6, 5, 0, 0, 0, 1 | ES2},
            {8, 8, 8, 0, 0, 0, 1 | ES2},
            {8, 8, 8, 8, 24, 8, 1 | ES2},
    };

    /**
     * The counter is incremented before use, so the first handle is 101 and no context or surface
     * ever gets 0, the value id() returns for "none".
     */
    private final AtomicLong nextHandle = new AtomicLong(100);
    /**
     * A window surface maps to its android.view.Surface and a pbuffer to Boolean.TRUE; lookups use
     * only the key.
     */
    private final Map<Long, Object> surfaces = new ConcurrentHashMap<>();
    /**
     * An entry's presence marks a live context; the value carries nothing.
     */
    private final Map<Long, Boolean> contexts = new ConcurrentHashMap<>();
    /**
     * volatile, so an eglInitialize or eglTerminate on one thread is seen by calls on the others.
     */
    private volatile boolean initialized;
    private final ThreadLocal<Integer> error = ThreadLocal.withInitial(() -> EGL_SUCCESS);
    /**
     * Index [0] holds the current context id and [1] the current draw surface id; 0 means none.
     */
    private final ThreadLocal<long[]> current = ThreadLocal.withInitial(() -> new long[2]);

    /**
     * Stores code as this thread's error and returns false, so callers can write "return
     * fail(...)" or "ok || fail(...)".
     */
    private boolean fail(int code) {
        error.set(code);
        return false;
    }

    /**
     * Gives the column of attribute in every CONFIGS row, or -1 for an attribute not modelled.
     */
    private static int attribIndex(int attribute) {
        for (int i = 0; i < ATTRIBS.length; i++) {
            if (ATTRIBS[i] == attribute) return i;
        }
        return -1;
    }

    private static boolean matches(int[] config, int[] spec) {
        // Reads spec as attribute/value pairs until EGL_NONE or the end of the array; a null spec
        // matches every config, and unknown attributes are skipped. Example: {EGL_RED_SIZE, 8,
        // EGL_NONE} rejects the 5,6,5 row because 5 < 8 and keeps the other two.
        for (int i = 0; spec != null && i + 1 < spec.length && spec[i] != EGL_NONE; i += 2) {
            int index = attribIndex(spec[i]);
            if (index < 0) continue;
            int wanted = spec[i + 1];
            // Sizes are minimums, and the renderable type must contain every requested bit: a
            // request for 4 passes because 5 & 4 == 4.
            if (spec[i] == EGL_RENDERABLE_TYPE ? (config[index] & wanted) != wanted : config[index] < wanted) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only after eglInitialize and only for the one display handle; each EGLDisplayImpl is a
     * new object, so the check compares handles, not identity.
     */
    private boolean usable(EGLDisplay display) {
        return initialized && display instanceof EGLDisplayImpl && ((EGLDisplayImpl) display).mEGLDisplay == DISPLAY;
    }

    /**
     * Returns 0 for null or any other type, and callers treat 0 as no surface.
     */
    private static long id(EGLSurface surface) {
        return surface instanceof EGLSurfaceImpl ? ((EGLSurfaceImpl) surface).mEGLSurface : 0;
    }

    /**
     * Returns 0 for null or any other type, and callers treat 0 as no context.
     */
    private static long id(EGLContext context) {
        return context instanceof EGLContextImpl ? ((EGLContextImpl) context).mEGLContext : 0;
    }

    @Override
    public EGLDisplay eglGetDisplay(Object nativeDisplay) {
        return nativeDisplay == EGL_DEFAULT_DISPLAY ? new EGLDisplayImpl(DISPLAY) : EGL_NO_DISPLAY;
    }

    @Override
    public boolean eglInitialize(EGLDisplay display, int[] majorMinor) {
        // Can be called again without harm, and it always reports version 1.0.
        if (!(display instanceof EGLDisplayImpl) || ((EGLDisplayImpl) display).mEGLDisplay != DISPLAY) {
            return fail(EGL_BAD_DISPLAY);
        }
        initialized = true;
        if (majorMinor != null) {
            majorMinor[0] = 1;
            majorMinor[1] = 0;
        }
        return true;
    }

    @Override
    public boolean eglTerminate(EGLDisplay display) {
        if (!usable(display)) return fail(EGL_BAD_DISPLAY);
        // After this, calls that need the display fail until eglInitialize runs again; contexts
        // and surfaces already made stay in their maps.
        initialized = false;
        return true;
    }

    @Override
    public boolean eglChooseConfig(EGLDisplay display, int[] spec, EGLConfig[] out, int size, int[] count) {
        // Every config is tested, so n counts all matches even when out has less room.
        if (!usable(display)) return fail(EGL_NOT_INITIALIZED);
        int n = 0;
        for (int i = 0; i < CONFIGS.length; i++) {
            if (!matches(CONFIGS[i], spec)) continue;
            // The public id is the row index plus one, so 0 stays free as "no config".
            if (out != null && n < size) out[n] = new EGLConfigImpl(i + 1);
            n++;
        }
        // With a null out, count gets every match, which answers a size query; otherwise it gets
        // only what was written. Example: null spec with size 1 writes config 1 and reports 1,
        // although n is 3.
        if (count != null) count[0] = out == null ? n : Math.min(n, size);
        return true;
    }

    @Override
    public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] out, int size, int[] count) {
        // A null spec matches all three configs.
        return eglChooseConfig(display, null, out, size, count);
    }

    @Override
    public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
        if (!usable(display)) return fail(EGL_NOT_INITIALIZED);
        long id = config instanceof EGLConfigImpl ? ((EGLConfigImpl) config).get() : 0;
        // Valid ids run from 1 to CONFIGS.length.
        if (id < 1 || id > CONFIGS.length) return fail(EGL_BAD_CONFIG);
        int index = attribIndex(attribute);
        if (index < 0) return fail(EGL_BAD_ATTRIBUTE);
        // value must have room for at least one element.
        value[0] = CONFIGS[(int) id - 1][index];
        return true;
    }

    @Override
    public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share, int[] attribs) {
        // share and attribs are not read.
        if (!usable(display) || !(config instanceof EGLConfigImpl)) {
            fail(EGL_BAD_CONFIG);
            return EGL_NO_CONTEXT;
        }
        long id = nextHandle.incrementAndGet();
        contexts.put(id, Boolean.TRUE);
        return new EGLContextImpl(id);
    }

    @Override
    public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
        // Succeeds only for a context still in the map, so destroying a context twice fails the
        // second time; the display is not checked.
        return contexts.remove(id(context)) != null || fail(EGL_BAD_CONTEXT);
    }

    @Override
    public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object nativeWindow, int[] attribs) {
        // Resolved first, so every failure reason ends in the same EGL_BAD_NATIVE_WINDOW error.
        Object window = windowSurface(nativeWindow);
        // The system property "egl.windows.fail" makes every window invalid, as a destroyed native window is.
        if (!usable(display) || !(config instanceof EGLConfigImpl) || window == null || Boolean.getBoolean("egl.windows.fail")) {
            fail(EGL_BAD_NATIVE_WINDOW);
            return EGL_NO_SURFACE;
        }
        long id = nextHandle.incrementAndGet();
        // The Surface is kept as the value, but lookups use only the key.
        surfaces.put(id, window);
        return new EGLSurfaceImpl(id);
    }

    /**
     * The Surface of a SurfaceHolder, or the Surface itself. The app's android.view classes are
     * Robolectric's (another class loader than this one's), so they are recognised by name. Under
     * Robolectric a window's Surface has no native buffer queue (isValid() stays false even after
     * the engine was told it was created), so any Surface counts as a window.
     */
    private static Object windowSurface(Object nativeWindow) {
        try {
            // Walks up the superclass chain, so a subclass of Surface also counts.
            for (Class<?> type = nativeWindow.getClass(); type != null; type = type.getSuperclass()) {
                if (type.getName().equals("android.view.Surface")) return nativeWindow;
            }
            // Anything else needs a public getSurface(), which getMethod finds even when it is
            // inherited. A null nativeWindow throws at getClass, and the catch turns that throw
            // into null.
            java.lang.reflect.Method getSurface = nativeWindow.getClass().getMethod("getSurface");
            getSurface.setAccessible(true);
            Object surface = getSurface.invoke(nativeWindow);
            // Here the returned object's own class name must match exactly; superclasses are not
            // checked.
            return surface != null && surface.getClass().getName().equals("android.view.Surface") ? surface : null;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    @Override
    public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribs) {
        // Does not check config and sets no error code when it fails.
        if (!usable(display)) return EGL_NO_SURFACE;
        long id = nextHandle.incrementAndGet();
        surfaces.put(id, Boolean.TRUE);
        return new EGLSurfaceImpl(id);
    }

    @Override
    public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object pixmap, int[] attribs) {
        fail(EGL_BAD_MATCH);
        return EGL_NO_SURFACE;
    }

    @Override
    public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
        return surfaces.remove(id(surface)) != null || fail(EGL_BAD_SURFACE);
    }

    @Override
    public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
        // A context or draw surface whose id is 0 passes the checks and clears that slot. The read
        // surface is ignored.
        if (id(context) != 0 && !contexts.containsKey(id(context))) return fail(EGL_BAD_CONTEXT);
        if (id(draw) != 0 && !surfaces.containsKey(id(draw))) return fail(EGL_BAD_SURFACE);
        // Both slots are written only after both checks pass, so a failed call leaves this
        // thread's pair as it was.
        current.get()[0] = id(context);
        current.get()[1] = id(draw);
        return true;
    }

    @Override
    public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
        // Succeeds only for the surface current for drawing on this thread; nothing is presented.
        return (id(surface) != 0 && id(surface) == current.get()[1]) || fail(EGL_BAD_SURFACE);
    }

    @Override
    public int eglGetError() {
        // Reads the code and resets it, so a second call returns EGL_SUCCESS.
        int code = error.get();
        error.set(EGL_SUCCESS);
        return code;
    }

    @Override
    public EGLContext eglGetCurrentContext() {
        long id = current.get()[0];
        return id == 0 ? EGL_NO_CONTEXT : new EGLContextImpl(id);
    }

    @Override
    public EGLDisplay eglGetCurrentDisplay() {
        // A display counts as current only while this thread has a current context.
        return current.get()[0] == 0 ? EGL_NO_DISPLAY : new EGLDisplayImpl(DISPLAY);
    }

    @Override
    public EGLSurface eglGetCurrentSurface(int readDraw) {
        long id = current.get()[1];
        return id == 0 ? EGL_NO_SURFACE : new EGLSurfaceImpl(id);
    }

    @Override
    public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) {
        return fail(EGL_BAD_ATTRIBUTE);
    }

    @Override
    public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) {
        return fail(EGL_BAD_ATTRIBUTE);
    }

    @Override
    public String eglQueryString(EGLDisplay display, int name) {
        // Any name other than EGL_VERSION gets an empty string.
        return name == EGL_VERSION ? "1.0" : "";
    }

    @Override
    public boolean eglReleaseThread() {
        // Drops this thread's pair, so its next current.get() starts from {0, 0}; the error code
        // is kept.
        current.remove();
        return true;
    }

    @Override
    public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object target) {
        return fail(EGL_BAD_NATIVE_PIXMAP);
    }

    @Override
    public boolean eglWaitGL() {
        return true;
    }

    @Override
    public boolean eglWaitNative(int engine, Object bindTarget) {
        return true;
    }
}
