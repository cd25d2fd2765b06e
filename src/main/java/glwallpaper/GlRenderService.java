package glwallpaper;

import android.service.wallpaper.WallpaperService;

/**
 * A WallpaperService whose engines (GlRenderEngine) draw with OpenGL ES on a GLThread.
 */
public abstract class GlRenderService extends WallpaperService {
}
