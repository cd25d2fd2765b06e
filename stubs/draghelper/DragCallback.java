// Stand-in for draghelper.DragCallback: androidx.customview.widget.ViewDragHelper.Callback, which it extends. R8
// dropped unused parameters of the callbacks app.ui.behavior.SheetDragCallback overrides and renamed
// getViewVerticalDragRange; those are declared in their R8 shape and each real callback hands on to them.
package draghelper;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

public abstract class DragCallback extends ViewDragHelper.Callback {
    public abstract int clampViewPositionHorizontal(View child, int left);

    public abstract int clampViewPositionVertical(View child, int top);

    public abstract int getMaxDragRange();

    public abstract void onViewPositionChanged(View changedView, int left, int top);

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) { return clampViewPositionHorizontal(child, left); }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) { return clampViewPositionVertical(child, top); }

    /**
     * child is ignored, so every view gets the same range.
     */
    @Override
    public int getViewVerticalDragRange(View child) { return getMaxDragRange(); }

    /**
     * dx and dy never reach the subclass.
     */
    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) { onViewPositionChanged(changedView, left, top); }
}
