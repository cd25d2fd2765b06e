package it.galremex.changercloud.render;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.preferences.Prefs;
import app.wallpaper.ApplyWallpaperJob;
import app.wallpaper.PreferenceListener;
import app.wallpaper.ReloadType;
import app.wallpaper.RenderLambda;
import app.wallpaper.WallpaperStore;

import it.galremex.changercloud.service.ChangerWallpaperService;

import kotlinx.coroutines.Dispatchers;

import s7.d_2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

import wallpaper.render.UriBitmapLoader;

/**
 * Lifecycle-bound base for the wallpaper renderers. The preference listener is registered in c and
 * removed in b. After b, reload does nothing.
 */
public abstract class RenderController implements DefaultLifecycleObserver
{
    public final Context context;
    public final MuzeiBlurRenderer renderer;
    public final WallpaperStore callbacks;
    public final PreferenceListener prefListener;
    public final Lazy handler;
    public boolean visible;
    public boolean lockMode;
    public LifecycleCoroutineScopeImpl scope;
    public UriBitmapLoader source;
    public boolean destroyed;
    // Cleared by SetWallpaperController while it reloads the current profiles.
    public boolean ready;

    public RenderController(ChangerWallpaperService context, MuzeiBlurRenderer renderer, WallpaperStore callbacks)
    {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callbacks, "callbacks");

        this.context = context;
        this.renderer = renderer;
        this.callbacks = callbacks;
        this.prefListener = new PreferenceListener(this);
        RenderLambda renderLambda = new RenderLambda(this, 0);
        this.handler = LazyKt.lazy(renderLambda);
    }

    public abstract boolean isChanged();

    public abstract UriBitmapLoader getHomeLoader();

    public abstract UriBitmapLoader getLockLoader();

    @Override
    public void onCreate(LifecycleOwner lifecycleOwner)
    {
        // The scope is set here, so a reload before c fails instead of launching a job.
        this.scope = d_2.g(lifecycleOwner);
        Prefs.INSTANCE.getSharedPreferences(this.context).registerOnSharedPreferenceChangeListener(this.prefListener);
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner)
    {
        this.source = null;
        Prefs.INSTANCE.getSharedPreferences(this.context).unregisterOnSharedPreferenceChangeListener(this.prefListener);
        // From here on, reload returns at once, even if preference callbacks still arrive.
        this.destroyed = true;
    }

    public final void reload(ReloadType reloadType)
    {
        Intrinsics.checkNotNullParameter(reloadType, "reloadType");

        if (this.destroyed) {
            return;
        }

        LifecycleCoroutineScopeImpl coroutineScope = this.scope;
        if (coroutineScope == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coroutineScope");
            throw null;
        }

        // Applies the wallpaper as a coroutine in the lifecycle scope, so the work stops with the
        // owner.
        s8.v.z(coroutineScope, Dispatchers.getMain(), 0, new ApplyWallpaperJob(this, reloadType, null), 2);
    }

    public final void applyEffects(boolean lockMode)
    {
        // Runs only when the mode really flips, so repeated calls with the same value cause no
        // reload.
        if (this.lockMode != lockMode) {
            this.lockMode = lockMode;
            String prefix = lockMode ? "lock_blur_amount" : "blur_amount";
            MuzeiBlurRenderer renderer = this.renderer;
            renderer.setBlurKey(prefix);
            renderer.dimKey = lockMode ? "lock_dim_amount" : "dim_amount";
            Context ctx = renderer.context;
            SharedPreferences prefs = Prefs.INSTANCE.getSharedPreferences(ctx);
            String key = renderer.dimKey;
            // A dim key with no stored value falls back to 128.
            renderer.dimAmount = prefs.getInt(key, 128);
            String greyKey = lockMode ? "lock_grey_amount" : "grey_amount";
            renderer.setGreyKey(greyKey);
            // Reloads once, after the blur, dim and grey keys all point at the new mode.
            reload(ReloadType.EFFECTS_CHANGED);
        }
    }

    /**
     * Three calls 100 ms apart give a single reload, 250 ms after the last call.
     */
    public final void scheduleReload()
    {
        // Debounce: a pending request is replaced by the new one
        Lazy lazy = this.handler;
        ((Handler) lazy.getValue()).removeMessages(0);
        ((Handler) lazy.getValue()).sendEmptyMessageDelayed(0, 250);
    }
}
