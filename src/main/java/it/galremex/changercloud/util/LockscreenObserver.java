/*
 * Follows the device lock state for a wallpaper engine. It registers a ScreenReceiver for
 * screen-on, screen-off and user-present broadcasts on create and unregisters it on destroy.
 * Broadcasts only report later transitions, so onCreate also checks the current state. If the
 * device is not unlocked, it calls updateEffects(true) on the engine right away.
 */
package it.galremex.changercloud.util;

import android.content.Context;
import android.content.IntentFilter;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.screen.ScreenState;
import app.settings.ScreenReceiver;

import it.galremex.changercloud.service.ChangerWallpaperService;

import kotlin.jvm.internal.Intrinsics;

public final class LockscreenObserver implements DefaultLifecycleObserver
{
    public final Context context;
    public final ChangerWallpaperService.MyWallpaperEngine engine;
    public final ScreenReceiver screenReceiver;

    public LockscreenObserver(ChangerWallpaperService context, ChangerWallpaperService.MyWallpaperEngine engine)
    {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(engine, "engine");

        this.context = context;
        this.engine = engine;

        ScreenReceiver receiver = new ScreenReceiver(this);
        this.screenReceiver = receiver;
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner)
    {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this relies on onCreate having run first.
        this.context.unregisterReceiver(this.screenReceiver);
    }

    @Override
    public void onCreate(LifecycleOwner lifecycleOwner)
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.USER_PRESENT");
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.SCREEN_ON");

        this.context.registerReceiver(this.screenReceiver, filter);

        // Only the locked case is acted on here. An unlocked start keeps whatever effects the
        // engine already has.
        if (!ScreenState.isUnlocked(this.context)) {
            this.engine.updateEffects(true);
        }
    }
}
