/*
 * Picks an EGL configuration for GLSurfaceView. The constructor builds an attribute list,
 * chooseConfig asks eglChooseConfig for every config that matches, and each candidate is then
 * scored by how close its colour sizes are to the requested ones. Alpha and stencil are always
 * requested as 0. Attribute reads go through the one-element valueBuffer, which each read
 * overwrites.
 */
package wallpaper.render;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import java.util.Arrays;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Chooses the configuration whose r,g,b,a sizes are closest to the specified ones,
 * with at least the specified depth and stencil sizes.
 */
public class ComponentSizeChooser implements GLSurfaceView.EGLConfigChooser {
    public final int redSize;
    public final int greenSize;
    public final int blueSize;
    public final int alphaSize;
    public final int depthSize;
    public final int stencilSize;
    public final int[] valueBuffer;
    public final int[] configSpec;

    public ComponentSizeChooser(int redSize, int greenSize, int blueSize,
                                int depthSize, int glVersion) {
        // Pairs of attribute and size ended by EGL_NONE, 13 entries in all; eglChooseConfig treats
        // the sizes as lower bounds.
        int[] configSpecBase = {
                EGL10.EGL_RED_SIZE, redSize,
                EGL10.EGL_GREEN_SIZE, greenSize,
                EGL10.EGL_BLUE_SIZE, blueSize,
                EGL10.EGL_ALPHA_SIZE, 0,
                EGL10.EGL_DEPTH_SIZE, depthSize,
                EGL10.EGL_STENCIL_SIZE, 0,
                EGL10.EGL_NONE
        };
        if (glVersion == 2) {
            // For GL version 2 the array grows to 15 entries: the terminator at index 12 is
            // replaced by a renderable-type pair that requires ES2, and EGL_NONE moves to index
            // 14. Any other version adds no renderable-type filter.
            configSpecBase = Arrays.copyOf(configSpecBase, 15);
            configSpecBase[12] = EGL14.EGL_RENDERABLE_TYPE;
            configSpecBase[13] = EGL14.EGL_OPENGL_ES2_BIT;
            configSpecBase[14] = EGL10.EGL_NONE;
        }
        this.configSpec = configSpecBase;
        valueBuffer = new int[1];
        this.redSize = redSize;
        this.greenSize = greenSize;
        this.blueSize = blueSize;
        this.alphaSize = 0;
        this.depthSize = depthSize;
        this.stencilSize = 0;
    }

    @Override
    public final EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        return findBestConfig(egl, display);
    }

    public final EGLConfig findBestConfig(EGL10 egl, EGLDisplay display) {
        int[] numConfigArray = new int[1];
        // The first call passes no array and only learns how many configs match; the second call
        // fills an array of that size.
        if (!egl.eglChooseConfig(display, configSpec, null, 0, numConfigArray)) {
            throw new IllegalArgumentException("eglChooseConfig failed");
        }
        int numConfigs = numConfigArray[0];

        if (numConfigs <= 0) {
            throw new IllegalArgumentException("No configs match configSpec");
        }

        EGLConfig[] configs = new EGLConfig[numConfigs];
        if (!egl.eglChooseConfig(display, configSpec, configs, numConfigs, numConfigArray)) {
            throw new IllegalArgumentException("eglChooseConfig#2 failed");
        }

        EGLConfig bestMatch = null;
        // Scores are sums of bit-size differences and stay far below 1000, so the first config
        // that passes the depth and stencil test replaces this starting value.
        int leastScore = 1000;

        for (EGLConfig config : configs) {
            int depth = this.getConfigAttribute(egl, display, config, EGL10.EGL_DEPTH_SIZE);
            int stencil = this.getConfigAttribute(egl, display, config, EGL10.EGL_STENCIL_SIZE);

            // Depth and stencil are minimums and are not scored, so a config that fails them is
            // skipped however close its colours are.
            if (depth >= this.depthSize && stencil >= this.stencilSize) {
                int red = this.getConfigAttribute(egl, display, config, EGL10.EGL_RED_SIZE);
                int green = this.getConfigAttribute(egl, display, config, EGL10.EGL_GREEN_SIZE);
                int blue = this.getConfigAttribute(egl, display, config, EGL10.EGL_BLUE_SIZE);
                int alpha = this.getConfigAttribute(egl, display, config, EGL10.EGL_ALPHA_SIZE);

                // Sum of absolute differences. For example, a request of 8,8,8 with alpha 0 gives
                // a 5,6,5,0 config a score of 3+2+3+0 = 8 and an 8,8,8,8 config a score of 8 too;
                // the strict < keeps whichever came first.
                int score = Math.abs(red - this.redSize) + Math.abs(green - this.greenSize) +
                        Math.abs(blue - this.blueSize) + Math.abs(alpha - this.alphaSize);

                if (score < leastScore) {
                    leastScore = score;
                    bestMatch = config;
                }
            }
        }

        if (bestMatch == null) {
            throw new IllegalArgumentException("No config chosen");
        }
        return bestMatch;
    }

    public final int getConfigAttribute(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute) {
        // A failed query reads as 0, which then fails any positive depth requirement.
        return egl.eglGetConfigAttrib(display, config, attribute, this.valueBuffer) ? this.valueBuffer[0] : 0;
    }
}
