/*
 * Drag callback that ties a dragged view to a BottomSheetBehavior. Horizontal drags keep the
 * view's current left, vertical drags are clamped between the sheet's y() and getMaxDragRange(),
 * and each position change is passed to the sheet's v(). On release, onViewReleased picks a target
 * state from velocity and position and hands it to F. tryCaptureView decides which view may be
 * dragged at all.
 */
package app.ui.behavior;

import android.view.View;

import bottomsheet.BottomSheetBehavior;

import draghelper.DragCallback;

import java.lang.ref.Reference;

import androidx.core.math.MathUtils;

public final class SheetDragCallback extends DragCallback {
   public final BottomSheetBehavior sheet;

   public SheetDragCallback(BottomSheetBehavior sheetBehavior) {
      this.sheet = sheetBehavior;
   }

   @Override
   public final int clampViewPositionHorizontal(View view, int left) {
      // Returns the current left whatever left is proposed, so dragging does not move the view
      // sideways.
      return view.getLeft();
   }

   @Override
   public final int clampViewPositionVertical(View view, int top) {
      // With y() 100 and a range of 1500, a proposed top of 40 becomes 100, and 1800 becomes 1500.
      return MathUtils.clamp(top, this.sheet.y(), this.getMaxDragRange());
   }

   @Override
   public final int getMaxDragRange() {
      BottomSheetBehavior behavior = this.sheet;
      int range;
      if (behavior.I) {
         range = behavior.T;
      } else {
         range = behavior.G;
      }

      return range;
   }

   @Override
   public final void onViewDragStateChanged(int state) {
      // Only state 1 acts, and only when K is set; it then moves the sheet to 1 through D.
      if (state == 1) {
         BottomSheetBehavior behavior = this.sheet;
         if (behavior.K) {
            behavior.D(1);
         }
      }

   }

   @Override
   public final void onViewPositionChanged(View view, int left, int top) {
      this.sheet.v(top);
   }

   @Override
   public final void onViewReleased(View view, float xVelocity, float yVelocity) {
      // 6 is the fallback, and each branch below replaces it with 3, 4 or 5 when its test passes.
      int targetState = 6;
      BottomSheetBehavior behavior = this.sheet;
      // An upward fling gives 3 when b is set; otherwise it gives 3 only if top is at or above E.
      if (yVelocity < 0.0F) {
         if (!behavior.b) {
            int top = view.getTop();
            System.currentTimeMillis();
            if (top <= behavior.E) {
               targetState = 3;
            }
         } else {
            targetState = 3;
         }
      } else if (behavior.I && behavior.E(view, yVelocity)) {
         // A release mostly downward and faster than d gives 5 directly.
         if (Math.abs(xVelocity) < Math.abs(yVelocity) && yVelocity > behavior.d) {
            targetState = 5;
         } else {
            int top = view.getTop();
            int parentHeight = behavior.T;
            // Halfway test: with y() 0 and T 2000, a top of 900 is under 1000 and can give 3,
            // while 1200 gives 5.
            if (top <= (behavior.y() + parentHeight) / 2) {
               if (behavior.b || Math.abs(view.getTop() - behavior.y()) < Math.abs(view.getTop() - behavior.E)) {
                  targetState = 3;
               }
            } else {
               targetState = 5;
            }
         }
      } else if (yVelocity != 0.0F && !(Math.abs(xVelocity) > Math.abs(yVelocity))) {
         // A downward release that is not mostly sideways gives 4 when b is set or when top is no
         // nearer E than G.
         int top = view.getTop();
         if (behavior.b || Math.abs(top - behavior.E) >= Math.abs(top - behavior.G)) {
            targetState = 4;
         }
      } else {
         // With no vertical velocity, or a mostly sideways release, the nearer candidate position
         // decides.
         int top = view.getTop();
         if (behavior.b) {
            if (Math.abs(top - behavior.D) < Math.abs(top - behavior.G)) {
               targetState = 3;
            } else {
               targetState = 4;
            }
         } else {
            int offset = behavior.E;
            if (top < offset) {
               // Compares top with its own distance to G: top 100 and G 800 give 100 < 700, so 3.
               if (top < Math.abs(top - behavior.G)) {
                  targetState = 3;
               }
            } else if (Math.abs(top - offset) >= Math.abs(top - behavior.G)) {
               targetState = 4;
            }
         }
      }

      behavior.getClass();
      behavior.F(view, targetState, true);
   }

   @Override
   public final boolean tryCaptureView(View view, int pointerId) {
      BottomSheetBehavior behavior = this.sheet;
      int state = behavior.L;
      if (state == 1) {
         return false;
      } else if (behavior.a0) {
         return false;
      } else {
         // In state 3, when the pointer matches Y and the child held by V can still scroll up, the
         // drag is left to that child.
         if (state == 3 && behavior.Y == pointerId) {
            Reference scrollingReference = behavior.V;
            View scrollingChild;
            if (scrollingReference != null) {
               scrollingChild = (View)scrollingReference.get();
            } else {
               scrollingChild = null;
            }

            if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
               return false;
            }
         }

         System.currentTimeMillis();
         Reference viewReference = behavior.U;
         // Only the view held by U can be captured, and a null or cleared reference refuses every
         // view.
         return viewReference != null && viewReference.get() == view;
      }
   }
}
