package host;

import android.Manifest;
import android.app.WallpaperColors;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Binder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import it.galremex.changercloud.service.ChangerWallpaperService;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test side: the system's part of a live wallpaper, which Robolectric does not play. As Android does
 * when the user picks the live wallpaper, it makes ChangerWallpaperService the wallpaper component,
 * creates and binds the service (Robolectric's ServiceController) and attaches an engine through the
 * service's IWallpaperService binder; the wallpaper manager's engine handle then delivers visibility,
 * taps, touches and colour requests, and this connection receives what the engine reports back.
 */
public final class LiveWallpaperHost extends IWallpaperConnection.Stub {
    public final ServiceController<ChangerWallpaperService> controller;
    public final ChangerWallpaperService service;
    /** The engine's handle as the system holds it (set by attachEngine). */
    public IWallpaperEngine engine;
    /** Colours the engine reported (onWallpaperColorsChanged), oldest first. */
    public final List<WallpaperColors> reportedColors = new ArrayList<>();

    private LiveWallpaperHost(ServiceController<ChangerWallpaperService> controller) {
        this.controller = controller;
        this.service = controller.get();
    }

    /** Picks the live wallpaper (or opens its preview), starts the service and attaches one engine. */
    public static LiveWallpaperHost start(boolean preview) throws RemoteException {
        Device.install();
        Context context = RuntimeEnvironment.getApplication();
        WallpaperManager manager = WallpaperManager.getInstance(context);
        if (!preview) {
            // The picker holds this permission on a device; here the test plays the picker.
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SET_WALLPAPER_COMPONENT);
            manager.setWallpaperComponent(new ComponentName(context, ChangerWallpaperService.class));
        }
        Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE).setClass(context, ChangerWallpaperService.class);
        ServiceController<ChangerWallpaperService> controller =
                Robolectric.buildService(ChangerWallpaperService.class, intent).create().bind();
        LiveWallpaperHost host = new LiveWallpaperHost(controller);
        IWallpaperService wallpaperService = IWallpaperService.Stub.asInterface(host.service.onBind(intent));
        WallpaperInfo info = manager.getWallpaperInfo();
        wallpaperService.attach(host, new Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER, preview,
                1080, 1920, new Rect(), Display.DEFAULT_DISPLAY, WallpaperManager.FLAG_SYSTEM, info);
        ShadowLooper.idleMainLooper();
        return host;
    }

    public void setVisible(boolean visible) throws RemoteException {
        engine.setVisibility(visible);
        ShadowLooper.idleMainLooper();
    }

    /** A tap as the launcher reports it (WallpaperManager.sendWallpaperCommand). */
    public void tap(int x, int y) throws RemoteException {
        engine.dispatchWallpaperCommand(WallpaperManager.COMMAND_TAP, x, y, 0, null);
        ShadowLooper.idleMainLooper();
    }

    public void touch(MotionEvent event) throws RemoteException {
        engine.dispatchPointer(event);
        ShadowLooper.idleMainLooper();
    }

    public void requestColors() throws RemoteException {
        engine.requestWallpaperColors();
        ShadowLooper.idleMainLooper();
    }

    /** The engine goes away (another wallpaper is picked), then the service is unbound and destroyed. */
    public void stop() throws RemoteException {
        engine.destroy();
        ShadowLooper.idleMainLooper();
        controller.unbind().destroy();
    }

    @Override
    public void attachEngine(IWallpaperEngine engine, int displayId) {
        this.engine = engine;
    }

    @Override
    public void engineShown(IWallpaperEngine engine) {
    }

    @Override
    public ParcelFileDescriptor setWallpaper(String name) {
        return null;
    }

    @Override
    public void onWallpaperColorsChanged(WallpaperColors colors, int displayId) {
        reportedColors.add(colors);
    }

    @Override
    public void onLocalWallpaperColorsChanged(android.graphics.RectF area, WallpaperColors colors, int displayId) {
    }
}
