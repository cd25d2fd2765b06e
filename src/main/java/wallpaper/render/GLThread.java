/*
 * Runs a render loop on its own thread. Under the threadManager lock it waits until a window
 * surface, an EGL surface and a positive size are all present. It then creates the EGL surface
 * when needed, calls the renderer's created, changed and draw callbacks, and swaps buffers. Flags
 * such as hasSurface, exited, width, height, requestRender and eventsWaiting are read under
 * threadManager, so other threads that change them should hold that lock and notify it to wake the
 * loop. When eventsWaiting is set, queued Runnables run on this thread, and on exit the EGL
 * surface and helper are released.
 */
package wallpaper.render;

import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import app.telemetry.TaggedHolder;

import egl.EglHelper;

import it.galremex.changercloud.render.MuzeiBlurRenderer;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * A generic GL Thread. Takes care of initializing EGL and GL. Delegates
 * to a Renderer instance to do the actual drawing.
 * <p>
 * All potentially blocking synchronization is done through the
 * threadManager object.
 */
public final class GLThread extends Thread {

    /**
     * releaseEglSurface clears this on the GLThread held in threadManager's value when it points
     * at this thread.
     */
    public GLThread eglOwner;
    public final TaggedHolder threadManager = new TaggedHolder(this);
    public EglHelper eglHelper;
    /**
     * Starts true, so the first pass that may draw also creates the EGL surface.
     */
    public boolean sizeChanged = true;
    public final GLSurfaceView.Renderer renderer;
    public final ArrayList eventQueue = new ArrayList();
    public boolean hasSurface;
    public boolean waitingForSurface;
    public boolean hasEglSurface;
    public boolean exited = false;
    public boolean eventsWaiting;
    /**
     * Both start at 0, and the loop does not draw until both are positive.
     */
    public int width = 0;
    public int height = 0;
    public boolean requestRender = true;
    public final GLSurfaceView.EGLConfigChooser configChooser;
    public final GLSurfaceView.EGLContextFactory contextFactory;
    public final GLSurfaceView.EGLWindowSurfaceFactory surfaceFactory;
    public int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
    public final GLSurfaceView.GLWrapper glWrapper;
    public SurfaceHolder holder;

    public GLThread(MuzeiBlurRenderer renderer, GLSurfaceView.EGLConfigChooser configChooser,
                    GLSurfaceView.EGLContextFactory contextFactory, GLSurfaceView.EGLWindowSurfaceFactory surfaceFactory) {
        this.renderer = renderer;
        this.configChooser = configChooser;
        this.contextFactory = contextFactory;
        this.surfaceFactory = surfaceFactory;
        this.glWrapper = null;
    }

    /**
     * Removes from the front, so events run in the order they were queued. It locks this thread
     * object rather than threadManager, so producers must lock the same object when they add
     * events.
     */
    public final Runnable dequeueEvent() {
        synchronized (this) {
            if (eventQueue.size() <= 0) {
                return null;
            }
            return (Runnable) eventQueue.remove(0);
        }
    }

    public final void guardedRun() throws InterruptedException {
        eglHelper = new EglHelper(configChooser, contextFactory, surfaceFactory, glWrapper);
        GL10 gl = null;
        // Both start true, so the first EGL surface is followed by onSurfaceCreated and
        // onSurfaceChanged.
        boolean surfaceCreatedPending = true;
        boolean surfaceChangedPending = true;

        try {
            outer:
            while (true) {
                boolean stop;
                synchronized (threadManager) {
                    stop = exited;
                }
                if (stop) {
                    return;
                }
                boolean eglStarted;
                int w;
                int h;
                boolean createEglSurface;
                boolean runEvents;
                synchronized (threadManager) {
                    eglStarted = false;
                    while (true) {
                        // When the window is lost, the EGL surface is released once and notifyAll
                        // tells waiters that this thread is now waiting for a surface.
                        if (!hasSurface) {
                            if (!waitingForSurface) {
                                releaseEglSurface();
                                waitingForSurface = true;
                                threadManager.notifyAll();
                            }
                        } else if (!hasEglSurface && threadManager.tryAcquire(this)) {
                            // EGL starts only when tryAcquire grants this thread. requestRender
                            // forces an onSurfaceChanged afterwards.
                            hasEglSurface = true;
                            eglHelper.start();
                            requestRender = true;
                            eglStarted = true;
                        }

                        // Also checked inside the lock, so an exit requested during a wait ends
                        // the thread at the next wake-up.
                        if (exited) {
                            return;
                        }

                        // When eventsWaiting is set, the loop instead runs queued events with
                        // zero size.
                        if (!eventsWaiting) {
                            boolean surfaceReady = hasSurface;
                            if (surfaceReady && hasEglSurface) {
                                w = width;
                                if (w > 0) {
                                    h = height;
                                    // Continuous mode draws on every pass; any other mode draws only
                                    // when a render was requested.
                                    if (h > 0 && (requestRender || renderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY)) {
                                        // A size change, or a return from waiting for a surface,
                                        // makes the EGL surface be recreated before drawing.
                                        createEglSurface = sizeChanged;
                                        sizeChanged = false;
                                        requestRender = false;
                                        if (surfaceReady && waitingForSurface) {
                                            waitingForSurface = false;
                                            threadManager.notifyAll();
                                            createEglSurface = true;
                                        }
                                        runEvents = false;
                                        break;
                                    }
                                }
                            }
                            // Nothing to do yet: sleeps until threadManager is notified, then
                            // checks every condition again from the top.
                            threadManager.wait();
                            continue;
                        }
                        eventsWaiting = false;
                        runEvents = true;
                        w = 0;
                        h = 0;
                        createEglSurface = false;
                        break;
                    }
                }

                // Events run until the queue is empty, and then the outer loop resumes; if exited
                // becomes true after an event, the whole thread ends instead.
                if (runEvents) {
                    boolean stopped;
                    do {
                        Runnable event = dequeueEvent();
                        if (event == null) {
                            continue outer;
                        }
                        event.run();
                        synchronized (threadManager) {
                            stopped = exited;
                        }
                    } while (!stopped);
                    return;
                }
                // A fresh EGL start needs both a new surface and a new onSurfaceCreated call.
                if (eglStarted) {
                    surfaceCreatedPending = true;
                    createEglSurface = true;
                }
                if (createEglSurface) {
                    gl = (GL10) eglHelper.createSurface(holder);
                    // No surface for a lost window: back to waiting for the next one.
                    if (gl == null) {
                        continue;
                    }
                    surfaceChangedPending = true;
                }
                // These renderer calls run outside the lock, so drawing does not hold up threads
                // that wait on threadManager.
                if (surfaceCreatedPending) {
                    renderer.onSurfaceCreated(gl, eglHelper.eglConfig);
                    surfaceCreatedPending = false;
                }
                if (surfaceChangedPending) {
                    renderer.onSurfaceChanged(gl, w, h);
                    surfaceChangedPending = false;
                }
                // After each frame, any EGL error left by the swap is read and discarded, and a 10
                // ms sleep spaces out the frames.
                if (w > 0 && h > 0) {
                    renderer.onDrawFrame(gl);
                    EglHelper helper = eglHelper;
                    helper.egl.eglSwapBuffers(helper.eglDisplay, helper.eglSurface);
                    helper.egl.eglGetError();
                    Thread.sleep(10);
                }
            }
        } finally {
            // Runs on every exit, interrupts included, and releases the EGL surface and the
            // helper's resources under the lock.
            synchronized (threadManager) {
                releaseEglSurface();
                eglHelper.finish();
            }
        }
    }

    @Override
    public void run() {
        // The thread id tells apart the names of different render threads.
        this.setName("GLThread " + this.getId());
        try {
            this.guardedRun();
        } catch (InterruptedException ignored) {

        } finally {
            // An interrupt ends the loop quietly, and release is called on every exit path.
            this.threadManager.release(this);
        }
    }

    public final void releaseEglSurface() {
        if (hasEglSurface) {
            hasEglSurface = false;
            EglHelper helper = eglHelper;
            EGLSurface surface = helper.eglSurface;
            if (surface != null) {
                EGLSurface noSurface = EGL10.EGL_NO_SURFACE;
                // The context is unbound from the surface before it is destroyed, and eglSurface
                // is nulled so later code sees no surface.
                if (surface != noSurface) {
                    helper.egl.eglMakeCurrent(helper.eglDisplay, noSurface, noSurface, EGL10.EGL_NO_CONTEXT);
                    helper.surfaceFactory.destroySurface(helper.egl, helper.eglDisplay, helper.eglSurface);
                    helper.eglSurface = null;
                }
            }
            final TaggedHolder manager = threadManager;
            synchronized (manager) {
                GLThread owner = (GLThread) manager.value;
                if (owner.eglOwner == this) {
                    owner.eglOwner = null;
                }
                manager.notifyAll();
            }
        }
    }
}
