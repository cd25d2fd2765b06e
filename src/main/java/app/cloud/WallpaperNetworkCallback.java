package app.cloud;

import android.net.ConnectivityManager;
import android.net.Network;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import it.galremex.changercloud.service.SetWallpaperController;
import kotlin.jvm.functions.Function0;

/**
 * When a network becomes available, this hands the arguments captured at construction to a new
 * WallpaperApplyCoroutine on the controller's coroutine scope.
 */
public final class WallpaperNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final SetWallpaperController controller;
    public final ThreadGuard settings;
    public final boolean flag;
    public final Long lastUpdate;
    public final Function0 onComplete;

    public WallpaperNetworkCallback(final SetWallpaperController controller,
                               final ThreadGuard settings,
                               final boolean flag,
                               final Long lastUpdate,
                               final Function0 onComplete) {
        this.controller = controller;
        this.settings = settings;
        this.flag = flag;
        this.lastUpdate = lastUpdate;
        this.onComplete = onComplete;
    }

    /**
     * This may run once for each network that comes up. Every call builds a fresh coroutine from
     * the same fixed settings, flag, lastUpdate and onComplete.
     */
    @Override
    public final void onAvailable(final Network network) {
        SetWallpaperController wallpaperController =
                this.controller;
        LifecycleCoroutineScopeImpl scope =
                (LifecycleCoroutineScopeImpl) wallpaperController.getScope();

        s8.v.z(scope,
               null,
               0,
               new WallpaperApplyCoroutine(wallpaperController,
                                           this.settings,
                                           this.flag,
                                           this.lastUpdate,
                                           this.onComplete,
                                           null),
               3);
    }

}
