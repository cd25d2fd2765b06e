// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior in the shape the app's R8 build gave it
// (its members renamed), which it extends. The copies of the behaviour's own parts in app.ui.behavior (the drag
// callback, the saved state and the corner animator, run by no job) read its state under the R8 names. That state
// is private or package-private in Material (1.4.0 here), so those fields are declared on the stand-in:
// i materialShapeDrawable, b fitToContents, d maximumVelocity, e peekHeight, D fitToContentsOffset,
// E halfExpandedOffset, G collapsedOffset, I hideable, J skipCollapsed, K draggable, L state, T parentHeight,
// U viewRef, V nestedScrollingChildRef, Y activePointerId, a0 touchingScrollingChild.
// The methods hand on to the real ones: y getExpandedOffset; D setStateInternal, v dispatchOnSlide, E shouldHide
// (package-private, reached through BottomSheetAccess in Material's package); F is the newer
// startSettlingAnimation(child, state, isReleasingView), whose Material 1.4.0 form settleToState(child, state) works
// out the target top itself.
package bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetAccess;

import java.lang.ref.WeakReference;

import com.google.android.material.shape.MaterialShapeDrawable;

public class BottomSheetBehavior<V extends View> extends com.google.android.material.bottomsheet.BottomSheetBehavior<V> {
    public MaterialShapeDrawable i;
    public boolean b;
    public float d;
    public int e;
    public int D;
    public int E;
    public int G;
    public boolean I;
    public boolean J;
    public boolean K;
    public int L;
    public int T;
    public WeakReference<V> U;
    public WeakReference<View> V;
    public int Y;
    public boolean a0;

    public BottomSheetBehavior() {
        super();
    }

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int y() { return getExpandedOffset(); }

    public void D(int state) { BottomSheetAccess.setStateInternal(this, state); }

    public void v(int top) { BottomSheetAccess.dispatchOnSlide(this, top); }

    public boolean E(View child, float yVelocity) { return BottomSheetAccess.shouldHide(this, child, yVelocity); }

    /**
     * isReleasingView goes unused, since settleToState takes no such flag.
     */
    public void F(View child, int state, boolean isReleasingView) { BottomSheetAccess.settleToState(this, child, state); }
}
