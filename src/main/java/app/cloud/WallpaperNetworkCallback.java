/*
 * Reacts to a network becoming available by starting a wallpaper apply run on the controller's
 * lifecycle scope. The constructor's five values are stored once and passed unchanged into each
 * WallpaperApplyCoroutine. The Network argument is never consulted, so which network appeared
 * makes no difference to what runs.
 */
package app.cloud;

import android.net.ConnectivityManager;
import android.net.Network;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import it.galremex.changercloud.service.SetWallpaperController;
import kotlin.jvm.functions.Function0;

public final class WallpaperNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final SetWallpaperController controller;
    public final ThreadGuard thread;
    public final boolean isHome;
    public final Long profileId;
    public final Function0 onLoaded;

    public WallpaperNetworkCallback(final SetWallpaperController controller,
                               final ThreadGuard thread,
                               final boolean isHome,
                               final Long profileId,
                               final Function0 onLoaded) {
        this.controller = controller;
        this.thread = thread;
        this.isHome = isHome;
        this.profileId = profileId;
        this.onLoaded = onLoaded;
    }

    /**
     * This may run once for each network that comes up. Every call builds a fresh coroutine from
     * the same fixed thread, isHome, profileId and onLoaded.
     */
    @Override
    public final void onAvailable(final Network network) {
        SetWallpaperController wallpaperController =
                this.controller;
        // The cast requires getScope() to return a LifecycleCoroutineScopeImpl; any other scope
        // type throws ClassCastException here.
        LifecycleCoroutineScopeImpl scope =
                (LifecycleCoroutineScopeImpl) wallpaperController.getScope();

        // The new WallpaperApplyCoroutine gets a null continuation and is handed, together with
        // the scope, to s8.v.z.
        s8.v.z(scope,
               null,
               0,
               new WallpaperApplyCoroutine(wallpaperController,
                                           this.thread,
                                           this.isHome,
                                           this.profileId,
                                           this.onLoaded,
                                           null),
               3);
    }

}
