/*
 * Forwards each animation frame's value to one of three targets, chosen by variant. Variant 0
 * passes it to setInterpolation on the MaterialShapeDrawable held by the bottom sheet behavior.
 * Variant 1 scales and fades every ScalingDrawable in a MediaDownloader's list, and any other
 * variant hands the value to z0_3.k on the text input layout. Every branch casts getAnimatedValue
 * to Float, so the animator must produce float values.
 */
package app.ui.behavior;

import android.animation.ValueAnimator;

import com.google.android.material.animation.AnimationUtils;

import androidx.core.view.ViewCompat;

import bottomsheet.BottomSheetBehavior;
import textfield.TextInputLayout;

import drawable.ScalingDrawable;

import java.util.ArrayList;
import java.util.Iterator;

import com.google.android.material.shape.MaterialShapeDrawable;

import slider.MediaDownloader;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final int variant;
   public final Object target;

   public AnimationUpdateListener(int variant, Object target) {
      this.variant = variant;
      this.target = target;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      float value;
      switch (this.variant) {
         case 0:
            value = (Float)animator.getAnimatedValue();
            MaterialShapeDrawable shapeDrawable = ((BottomSheetBehavior)this.target).i;
            // A null drawable skips the frame.
            if (shapeDrawable != null) {
               shapeDrawable.setInterpolation(value);
            }
            break;
         case 1:
            value = (Float)animator.getAnimatedValue();
            MediaDownloader downloader = (MediaDownloader)this.target;
            Iterator<ScalingDrawable> iterator = ((ArrayList<ScalingDrawable>)downloader.drawables).iterator();

            while(iterator.hasNext()) {
               ScalingDrawable label = iterator.next();
               label.overshoot = 1.2F;
               label.scaleX = value;
               label.scaleY = value;
               // Alpha stays 0 until the value reaches 0.19, then rises linearly to 1 at value 1,
               // so 0.595 gives 0.5, while the scale follows the value directly.
               label.alpha = AnimationUtils.lerp(0.0F, 1.0F, 0.19F, 1.0F, value);
               label.invalidateSelf();
            }

            // One invalidate on the view for each frame, after all drawables are updated.
            ViewCompat.postInvalidateOnAnimation(downloader);
            break;
         default:
            TextInputLayout layout = (TextInputLayout)this.target;
            layout.z0_3.k((Float)animator.getAnimatedValue());
      }

   }
}
