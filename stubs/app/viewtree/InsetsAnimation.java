// Stand-in for app.viewtree.InsetsAnimation: androidx.core.view.WindowInsetsAnimationCompat, a final class, so the
// stand-in holds the real one; animation is where R8 reads its private mImpl, whose getTypeMask and
// getInterpolatedFraction the real class's own members hand on to.
package app.viewtree;

import androidx.core.view.WindowInsetsAnimationCompat;

public final class InsetsAnimation {
    public final WindowInsetsAnimationCompat animation;

    public InsetsAnimation(WindowInsetsAnimationCompat animation) {
        this.animation = animation;
    }
}
