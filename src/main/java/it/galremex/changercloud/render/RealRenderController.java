/*
 * Supplies the home and lock wallpaper images for one wallpaper engine, on top of the lifecycle
 * and reload handling in RenderController. Each loader getter builds a UriBitmapLoader on the
 * session file from WallpaperFiles when that file exists and this is not a preview; otherwise it
 * uses the URI already held, which starts as the default from UriUtils. onCreate takes one of two
 * paths. A preview resets some preferences and reloads with RESET. Otherwise it adopts any session
 * files, pushes colors taken from the home file to the engine, reloads with STARTUP and runs
 * LockProfileCheck off the calling thread.
 */
package it.galremex.changercloud.render;

import android.app.WallpaperColors;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import androidx.lifecycle.LifecycleOwner;

import app.prefs.PrefsHelper;
import app.settings.WallpaperFiles;
import app.util.UriUtils;
import app.wallpaper.LockProfileCheck;
import app.wallpaper.ReloadType;
import app.wallpaper.RenderHost;

import it.galremex.changercloud.service.ChangerWallpaperService;

import java.io.File;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

import wallpaper.render.UriBitmapLoader;

public final class RealRenderController extends RenderController
{
    public final ChangerWallpaperService.MyWallpaperEngine wallpaperEngine;
    public final boolean preview;
    /**
     * Starts as the default URI. This class only ever replaces it with a session file URI and
     * never sets it back to the default.
     */
    public Uri homeUri;
    public Uri lockUri;
    /**
     * Starts false; nothing in this class assigns it. hasSeparateLockProfile reports it.
     */
    public boolean separateLockProfile;

    public RealRenderController(ChangerWallpaperService.MyWallpaperEngine engine, ChangerWallpaperService context, MuzeiBlurRenderer renderer, RenderHost callbacks, boolean preview)
    {
        super(context, renderer, callbacks);
        Intrinsics.checkNotNullParameter(engine, "engine");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callbacks, "callbacks");

        this.wallpaperEngine = engine;
        this.preview = preview;

        Uri defaultUri = UriUtils.getDefaultUri(context);


        this.homeUri = defaultUri;

        this.lockUri = UriUtils.getDefaultUri(context);
    }

    @Override
    public boolean hasSeparateLockProfile()
    {
        return this.separateLockProfile;
    }

    @Override
    public UriBitmapLoader getHomeLoader()
    {
        // The session file is checked again on every call, so a home file created after onCreate
        // is still picked up the next time a loader is requested.
        ContentResolver contentResolver = this.context.getContentResolver();
        Intrinsics.checkNotNullExpressionValue(contentResolver, "context.contentResolver");
        File file = WallpaperFiles.getSessionFile(this.context, true);
        // In preview mode homeUri is never replaced, here or in onCreate, so a preview keeps
        // loading the default URI.
        if (!this.preview && file.exists()) this.homeUri = Uri.fromFile(file);
        return new UriBitmapLoader(contentResolver, this.homeUri);
    }

    @Override
    public UriBitmapLoader getLockLoader()
    {
        ContentResolver contentResolver = this.context.getContentResolver();
        Intrinsics.checkNotNullExpressionValue(contentResolver, "context.contentResolver");
        // Passing false selects the lock session file instead of the home one.
        File file = WallpaperFiles.getSessionFile(this.context, false);
        if (!this.preview && file.exists()) this.lockUri = Uri.fromFile(file);
        return new UriBitmapLoader(contentResolver, this.lockUri);
    }

    @Override
    public void onCreate(LifecycleOwner owner)
    {
        super.onCreate(owner);
        Context context = this.context;
        // A preview clears the saved change time, the last error and the old-changer alert, then
        // does a full RESET reload. It never reads the session files.
        if (this.preview)
        {
            PrefsHelper prefsHelper = new PrefsHelper(context, 15);
            prefsHelper.removePref("last_time_set");
            prefsHelper.notifyError(0);
            prefsHelper.setBooleanPref("alert_old_changer_alert", false);
            reload(ReloadType.RESET);
            return;
        }
        try {
            // The session files are read before the STARTUP reload below, so the URIs already
            // point at any existing files when that reload is requested.
            File file = WallpaperFiles.getSessionFile(context, true);
            if (file.exists()) {
                this.homeUri = Uri.fromFile(file);
                // Only the home file feeds the engine colors; a lock session file changes lockUri
                // and nothing else.
                updateColors(file);
            }
            File lockFile = WallpaperFiles.getSessionFile(context, false);
            if (lockFile.exists()) {
                this.lockUri = Uri.fromFile(lockFile);
            }
        } catch (NullPointerException e) {
            // Keep the default URIs
        }
        reload(ReloadType.STARTUP);
        // Starts a fresh single-thread executor, so LockProfileCheck never runs on the caller's thread;
        // its thread ends once LockProfileCheck has run.
        java.util.concurrent.ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new LockProfileCheck(this, 0));
        executor.shutdown();
    }

    /**
     * Decodes the whole file at full size just to compute colors, and does so on the calling
     * thread.
     */
    public final void updateColors(File file)
    {
        String path = file.getPath();
        Intrinsics.checkNotNullExpressionValue(path, "file.path");
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // WallpaperColors and notifyColorsChanged only exist from API 27. A file that does not
        // decode keeps the engine's previous colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && bitmap != null) {
            WallpaperColors colors = WallpaperColors.fromBitmap(bitmap);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && colors != null) {
                this.wallpaperEngine.wallpaperColors = colors;
                this.wallpaperEngine.notifyColorsChanged();
            }
        }
    }
}
