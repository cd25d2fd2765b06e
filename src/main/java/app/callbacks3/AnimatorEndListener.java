/*
 * Adapts an Animator listener to one Kotlin callback: only the end event runs the stored function,
 * while cancel, repeat and start do nothing.
 */
package app.callbacks3;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;

public final class AnimatorEndListener implements Animator.AnimatorListener {
   public final Function0 endAction;

   public AnimatorEndListener(Function0 endAction) {
      this.endAction = endAction;
   }

   @Override
   public final void onAnimationCancel(Animator animator) {
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      // Runs once for each end the animator reports.
      this.endAction.invoke();
   }

   @Override
   public final void onAnimationRepeat(Animator animator) {
   }

   @Override
   public final void onAnimationStart(Animator animator) {
   }
}
