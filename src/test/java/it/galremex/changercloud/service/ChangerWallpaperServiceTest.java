package it.galremex.changercloud.service;

import static org.junit.Assert.assertTrue;


import host.LiveWallpaperHost;
import it.galremex.changercloud.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ChangerWallpaperServiceTest {
    @Test
    public void explore() throws Exception {
        LiveWallpaperHost host = LiveWallpaperHost.start(false);
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        ChangerWallpaperService.MyWallpaperEngine engine = (ChangerWallpaperService.MyWallpaperEngine) app.getListener();
        Thread.sleep(500);
        System.out.println("state=" + engine.getLifecycleOwner().getCurrentState() + " gl alive=" + engine.glThread.isAlive()
            + " eglSurface=" + (engine.glThread.eglHelper == null ? null : engine.glThread.eglHelper.eglSurface) + " visible=" + engine.isVisible() + " surface=" + engine.glThread.hasSurface + " w=" + engine.glThread.width);
        System.out.println("loader=" + engine.renderer.currentImage.loader + " source=" + engine.renderController.source + " homeUri=" + engine.renderController.homeUri);
        host.setVisible(true);
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        System.out.println("after visible: loader=" + engine.renderer.currentImage.loader + " source=" + engine.renderController.source + " visible=" + engine.renderController.visible);
        host.stop();
        Thread.sleep(200);
        System.out.println("after stop: state=" + engine.getLifecycleOwner().getCurrentState() + " gl alive=" + engine.glThread.isAlive());
    }
}
