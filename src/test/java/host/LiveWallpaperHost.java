/*
 * Drives ChangerWallpaperService the way the system drives a live wallpaper. start resets the
 * device and the Effects lock, then calls pick. pick may register the component, builds and binds
 * the service through Robolectric, and calls attach on the service's binder with this host as the
 * connection. The engine answers through attachEngine, which stores the handle that every later
 * call uses, so pick must return before setVisible, tap, touch, offsets, requestColors or stop.
 * Each of those calls then idles the main looper so the work it posted has run before it returns,
 * and colour reports accumulate in reportedColors for the host's whole life.
 */
package host;

import android.Manifest;
import android.app.WallpaperColors;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Binder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.SystemClock;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.IWindow;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.WindowManager;

import app.callbacks3.ThemeConstants;

import glwallpaper.GlRenderEngine;

import it.galremex.changercloud.service.ChangerWallpaperService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test side: the system's part of a live wallpaper, which Robolectric does not play. As Android does
 * when the user picks the live wallpaper, it makes ChangerWallpaperService the wallpaper component,
 * creates and binds the service (Robolectric's ServiceController) and attaches an engine through the
 * service's IWallpaperService binder, with a window and surface from Robolectric's window manager. It
 * then delivers what the system delivers: visibility, touches, the launcher's taps, page offsets and
 * colour requests, and as the engine's IWallpaperConnection it receives what the engine reports back.
 * The GL thread's EGL is the in-memory driver in com.google.android.gles_jni (test side).
 */
public final class LiveWallpaperHost extends IWallpaperConnection.Stub {
    /**
     * Kept so that stop unbinds and destroys the same service instance that pick created.
     */
    public final ServiceController<ChangerWallpaperService> controller;
    /**
     * Read once when the host is built; pick calls its onBind directly to get the binder that
     * attach goes through.
     */
    public final ChangerWallpaperService service;
    /** The engine's handle as the system holds it (set by attachEngine). */
    public IWallpaperEngine engine;
    /** Colours the engine reported (onWallpaperColorsChanged), oldest first. */
    public final List<WallpaperColors> reportedColors = new ArrayList<>();

    /**
     * Only pick builds a host, and only after the service has been created and bound.
     */
    private LiveWallpaperHost(ServiceController<ChangerWallpaperService> controller) {
        this.controller = controller;
        this.service = controller.get();
    }

    /**
     * A new device ({@link Device#install()}), on which the user picks the live wallpaper (or opens
     * its preview): see {@link #pick(boolean)}.
     */
    public static LiveWallpaperHost start(boolean preview) throws RemoteException {
        // Runs before the lock reset and the pick, so both act on the freshly installed device.
        Device.install();
        // The Effects tab's preview lock is process-wide; a new process starts without it.
        ThemeConstants.effectsLocked.setValue(Boolean.FALSE);
        return pick(preview);
    }

    /**
     * The user picks the live wallpaper (preview false: it becomes the wallpaper component) or opens
     * its preview (true): the service is created and bound, and one engine is attached to a wallpaper
     * window. The engine is not yet visible ({@link #setVisible(boolean)}).
     */
    public static LiveWallpaperHost pick(boolean preview) throws RemoteException {
        Context context = RuntimeEnvironment.getApplication();
        WallpaperManager manager = WallpaperManager.getInstance(context);
        // Only a real pick registers the component; a preview attaches an engine without changing
        // the device's wallpaper.
        if (!preview) {
            // The picker holds this permission on a device; here the test plays the picker.
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SET_WALLPAPER_COMPONENT);
            manager.setWallpaperComponent(new ComponentName(context, ChangerWallpaperService.class));
        }
        // The same intent, carrying the wallpaper service action, is used for buildService and for
        // the direct onBind call.
        Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE).setClass(context, ChangerWallpaperService.class);
        ServiceController<ChangerWallpaperService> controller =
                Robolectric.buildService(ChangerWallpaperService.class, intent).create().bind();
        LiveWallpaperHost host = new LiveWallpaperHost(controller);
        // asInterface wraps the binder that onBind returns, so attach is called through the
        // service's IWallpaperService interface.
        IWallpaperService wallpaperService = IWallpaperService.Stub.asInterface(host.service.onBind(intent));
        // A preview passes null; a real pick passes the WallpaperInfo the manager reports for the
        // component just set.
        WallpaperInfo info = preview ? null : manager.getWallpaperInfo();
        // This host is the connection, a fresh Binder is the window token, and the window is 1080
        // by 1920 with empty padding, on the default display, for the system wallpaper.
        wallpaperService.attach(host, new Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER, preview,
                1080, 1920, new Rect(), Display.DEFAULT_DISPLAY, WallpaperManager.FLAG_SYSTEM, info);
        // Idling runs the work that attach queued on the main looper, so the engine is created and
        // reported through attachEngine before pick returns.
        ShadowLooper.idleMainLooper();
        return host;
    }

    /** The engine object the service created for this window. */
    public WallpaperService.Engine engine() {
        // The IWallpaperEngine handle wraps the engine, so the Engine subclass instance is read by
        // reflection from the handle's mEngine field.
        return ReflectionHelpers.getField(engine, "mEngine");
    }

    public void setVisible(boolean visible) throws RemoteException {
        // Visibility goes through the engine binder, and the idle lets the engine act on it;
        // showing also depends on the display's committed state, which ShadowCommittedDisplay
        // supplies.
        engine.setVisibility(visible);
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the engine's GL thread has run every event queued so far. */
    public void awaitGlThread() throws InterruptedException {
        // A one-count latch is queued behind the earlier events, and its countdown on the GL
        // thread ends the wait; the cast requires the engine to be a GlRenderEngine.
        CountDownLatch done = new CountDownLatch(1);
        ((GlRenderEngine) engine()).queueEvent(done::countDown);
        // await returns false on timeout, and the AssertionError makes a stalled GL thread fail
        // the test instead of hanging it.
        if (!done.await(10, TimeUnit.SECONDS)) {
            throw new AssertionError("the GL thread did not run its events");
        }
    }

    /** Lets time pass on the main looper (the app's timers and delayed messages run). */
    public void advance(Duration time) {
        // The paused main looper moves its clock forward by the duration and runs every message
        // due by then; for example, 50 ms runs messages posted up to 50 ms ahead.
        ShadowLooper.idleMainLooper(time.toMillis(), TimeUnit.MILLISECONDS);
    }

    /**
     * A tap on the home screen: the finger's touch reaches the wallpaper window, then the launcher
     * reports the tap (WallpaperManager.sendWallpaperCommand, COMMAND_TAP).
     */
    public void tap(int x, int y) throws RemoteException {
        touch(MotionEvent.ACTION_DOWN, x, y);
        // The 50 ms gap gives the down and the up different uptime stamps.
        advance(Duration.ofMillis(50));
        touch(MotionEvent.ACTION_UP, x, y);
        // COMMAND_TAP is sent after the up, with z 0 and no extras, so the engine sees the touch
        // stream before the launcher's command.
        engine.dispatchWallpaperCommand(WallpaperManager.COMMAND_TAP, x, y, 0, null);
        ShadowLooper.idleMainLooper();
    }

    /** Two taps 100 ms apart. */
    public void doubleTap(int x, int y) throws RemoteException {
        // With tap's own 50 ms, the second down comes 150 ms after the first down and 100 ms after
        // the first up.
        tap(x, y);
        advance(Duration.ofMillis(100));
        tap(x, y);
    }

    public void touch(int action, int x, int y) throws RemoteException {
        // Down time and event time both take the looper clock's current uptime, and the final 0 is
        // the meta state; spacing between events comes only from the clock moving between calls.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // The event is marked as coming from the touchscreen before it is dispatched.
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        engine.dispatchPointer(event);
        ShadowLooper.idleMainLooper();
    }

    /** The launcher scrolled to page offset x (0 = first page, 1 = last) of 5 pages. */
    public void offsets(float x) throws RemoteException {
        // Offsets are delivered through the engine's window, read by reflection from mWindow,
        // rather than through the engine binder.
        IWindow window = ReflectionHelpers.getField(engine(), "mWindow");
        // The x step of 0.25 gives five pages at offsets 0, 0.25, 0.5, 0.75 and 1; y is fixed at
        // 0.5, with y step 0, zoom 0 and no sync.
        window.dispatchWallpaperOffsets(x, 0.5f, 0.25f, 0f, 0f, false);
        ShadowLooper.idleMainLooper();
    }

    /** The system asks the engine for its colours (WallpaperManager.getWallpaperColors). */
    public void requestColors() throws RemoteException {
        // Any answer the engine gives arrives through onWallpaperColorsChanged and is appended to
        // reportedColors.
        engine.requestWallpaperColors();
        ShadowLooper.idleMainLooper();
    }

    /** Another wallpaper is picked: the engine is destroyed, then the service unbound and destroyed. */
    public void stop() throws RemoteException {
        // The engine is destroyed and the looper idled before the unbind, so the engine's teardown
        // runs while the service still exists; unbind then precedes destroy, in service lifecycle
        // order.
        engine.destroy();
        ShadowLooper.idleMainLooper();
        controller.unbind().destroy();
    }

    @Override
    public void attachEngine(IWallpaperEngine engine, int displayId) {
        // displayId is not kept because pick attaches only on the default display; a later call
        // replaces the stored handle.
        this.engine = engine;
    }

    @Override
    public void engineShown(IWallpaperEngine engine) {
    }

    @Override
    public ParcelFileDescriptor setWallpaper(String name) {
        // No file descriptor is handed out for a wallpaper write.
        return null;
    }

    @Override
    public void onWallpaperColorsChanged(WallpaperColors colors, int displayId) {
        // Every report is kept, duplicates included, so a test can count reports as well as read
        // the latest.
        reportedColors.add(colors);
    }

    @Override
    public void onLocalWallpaperColorsChanged(RectF area, WallpaperColors colors, int displayId) {
    }
}
