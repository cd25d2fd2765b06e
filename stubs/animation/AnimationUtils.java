// Stand-in for animation.AnimationUtils: com.google.android.material.animation.AnimationUtils; lerp hands on to
// lerp(int, int, float), bezier to lerp(startValue, endValue, startFraction, endFraction, fraction).
package animation;

public final class AnimationUtils {
    private AnimationUtils() {
    }

    public static int lerp(int startValue, int endValue, float fraction) { return com.google.android.material.animation.AnimationUtils.lerp(startValue, endValue, fraction); }

    public static float bezier(float startValue, float endValue, float startFraction, float endFraction, float fraction) { return com.google.android.material.animation.AnimationUtils.lerp(startValue, endValue, startFraction, endFraction, fraction); }
}
