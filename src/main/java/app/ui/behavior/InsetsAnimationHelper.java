/*
 * Moves a view vertically while a window insets animation runs. applyInsets scans the running
 * animations and takes the first one whose type mask has bit 8 set. It sets the view's
 * translationY between insetBottom and 0 by that animation's interpolated fraction, and with no
 * such animation the view stays where it is.
 */
package app.ui.behavior;

import android.view.View;
import android.view.WindowInsets;

import com.google.android.material.animation.AnimationUtils;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.Iterator;
import java.util.List;

public final class InsetsAnimationHelper {
   public WindowInsets applyInsets;
   public int insetBottom;
   public final int[] location;
   public int offsetY;
   public final View view;

   public InsetsAnimationHelper(View view) {
      this.location = new int[2];
      this.view = view;
   }

   public final void applyInsets(WindowInsetsCompat insets, List runningAnimations) {
      Iterator iterator = runningAnimations.iterator();

      while(iterator.hasNext()) {
         WindowInsetsAnimationCompat running = (WindowInsetsAnimationCompat)iterator.next();
         if ((running.getTypeMask() & 8) != 0) {
            // For example, insetBottom 300 with fraction 0.25 gives 225, and the value reaches 0
            // when the fraction hits 1.
            float translationY = AnimationUtils.lerp(this.insetBottom, 0, running.getInterpolatedFraction());
            this.view.setTranslationY(translationY);
            return;
         }
      }

   }
}
