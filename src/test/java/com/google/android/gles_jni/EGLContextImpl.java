/*
 * Wraps an EGL context handle, a long, and a GL10 whose calls do nothing. Equality and hash use
 * only that handle, so a new object built for the same handle, as eglGetCurrentContext builds,
 * equals the one eglCreateContext returned.
 */
package com.google.android.gles_jni;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

/**
 * Test side, host gap (see {@link EGLImpl}): an EGL context handle. Android's version creates a
 * native GLImpl, which the JVM cannot link (EGL10.EGL_NO_CONTEXT already builds one); this one's GL is
 * a GL10 whose calls do nothing, as no GPU draws under the JVM.
 */
public class EGLContextImpl extends EGLContext {
    long mEGLContext;
    private final GL10 mGLContext = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (proxy, method, args) -> {
                // A method returning boolean gets false, one returning int gets 0, and any other
                // method gets null, which is dropped for void methods.
                Class<?> type = method.getReturnType();
                return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : null;
            });

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        return mGLContext;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EGLContextImpl && ((EGLContextImpl) o).mEGLContext == mEGLContext;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(mEGLContext);
    }
}
