/*
 * Runs one of four actions on a wallpaper engine, chosen by the action code. It can toggle blur,
 * destroy both renderer images, force blur on, or clear the engine's awaitingTap flag.
 */
package app.cloud;

import it.galremex.changercloud.render.MuzeiBlurRenderer;
import it.galremex.changercloud.service.ChangerWallpaperService;

public final class WallpaperEngineTask implements Runnable {

    private final int action;
    private final ChangerWallpaperService.MyWallpaperEngine engine;

    public WallpaperEngineTask(ChangerWallpaperService.MyWallpaperEngine engine, int action) {
        this.action = action;
        this.engine = engine;
    }

    @Override
    public final void run() {
        int action = this.action;
        ChangerWallpaperService.MyWallpaperEngine myWallpaperEngine = this.engine;
        switch (action) {
            case 0:
                MuzeiBlurRenderer muzeiBlurRenderer = myWallpaperEngine.renderer;
                // XOR with true negates, so this flips the blur state, and the blur timer then
                // restarts.
                muzeiBlurRenderer.setBlurred(true ^ muzeiBlurRenderer.isBlurred);
                myWallpaperEngine.resetBlurTimer();
                return;
            case 1:
                MuzeiBlurRenderer muzeiBlurRenderer2 = myWallpaperEngine.renderer;
                // Both the shown image and the next one are destroyed, and the blur state is left
                // as it is.
                muzeiBlurRenderer2.currentImage.destroy();
                muzeiBlurRenderer2.nextImage.destroy();
                return;
            case 2:
                MuzeiBlurRenderer muzeiBlurRenderer1 = myWallpaperEngine.renderer;
                muzeiBlurRenderer1.setBlurred(true);
                return;
            default:
                // Every code other than 0, 1 and 2 lands here.
                myWallpaperEngine.awaitingTap = false;
                return;
        }
    }

}
