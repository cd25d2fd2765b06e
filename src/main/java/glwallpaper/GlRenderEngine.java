/*
 * Relays the wallpaper engine's surface lifecycle to a GLThread by setting fields on that thread,
 * always under the lock of glThread.threadManager and followed by notifyAll, so the waiting GL
 * thread re-checks its state. The created and changed callbacks only set flags and return.
 * onSurfaceDestroyed blocks until the thread is waiting for a surface or has stopped, and
 * onDestroy sets exited and joins the thread. glThread must be set before any surface callback,
 * since those dereference it without a null check.
 */
package glwallpaper;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import app.telemetry.TaggedHolder;

import wallpaper.render.GLThread;

/**
 * Wallpaper engine that draws through a GLThread, as GLSurfaceView does for a view: the subclass
 * sets the EGL choices and starts glThread in onCreate; the surface callbacks are passed on to the
 * thread.
 */
public class GlRenderEngine extends WallpaperService.Engine {
    public GLThread glThread;
    public int eglContextClientVersion;
    public GLSurfaceView.EGLConfigChooser eglConfigChooser;
    public GLSurfaceView.EGLContextFactory eglContextFactory;
    public GLSurfaceView.EGLWindowSurfaceFactory eglWindowSurfaceFactory;

    public GlRenderEngine(GlRenderService service) {
        service.super();
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        // Taps and touches drive the engine's gestures and blur timer.
        setTouchEventsEnabled(true);
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        TaggedHolder manager = glThread.threadManager;
        synchronized (manager) {
            glThread.holder = holder;
            glThread.hasSurface = true;
            manager.notifyAll();
        }
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Size and a render request are set in one locked block, so the next frame the thread
        // draws uses the new width and height; super runs only after the thread has been told.
        TaggedHolder manager = glThread.threadManager;
        synchronized (manager) {
            glThread.width = width;
            glThread.height = height;
            glThread.sizeChanged = true;
            glThread.requestRender = true;
            manager.notifyAll();
        }
        super.onSurfaceChanged(holder, format, width, height);
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        // Waits until the GL thread has let go of the surface, as the holder is invalid afterwards.
        TaggedHolder manager = glThread.threadManager;
        synchronized (manager) {
            glThread.hasSurface = false;
            manager.notifyAll();
            // The loop also ends when the thread is dead or exited, so a thread that has already
            // stopped cannot leave this callback waiting forever.
            while (!glThread.waitingForSurface && glThread.isAlive() && !glThread.exited) {
                try {
                    manager.wait();
                } catch (InterruptedException e) {
                    // The interrupt flag is restored and the loop left, so the surface is then
                    // destroyed without waiting further.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        super.onSurfaceDestroyed(holder);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GLThread thread = glThread;
        if (thread == null) {
            return;
        }
        synchronized (thread.threadManager) {
            thread.exited = true;
            thread.threadManager.notifyAll();
        }
        try {
            // join runs outside the lock, so the GL thread can still take threadManager to see
            // exited and return.
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Asks the GL thread to draw one frame. */
    public void requestRender() {
        synchronized (glThread.threadManager) {
            glThread.requestRender = true;
            glThread.threadManager.notifyAll();
        }
    }

    /** Runs r on the GL thread. */
    public void queueEvent(Runnable r) {
        // The event queue is guarded by glThread's own monitor, not threadManager; the second
        // block then raises eventsWaiting and wakes the thread.
        synchronized (glThread) {
            glThread.eventQueue.add(r);
        }
        synchronized (glThread.threadManager) {
            glThread.eventsWaiting = true;
            glThread.threadManager.notifyAll();
        }
    }
}
