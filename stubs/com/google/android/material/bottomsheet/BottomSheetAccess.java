// Part of the stand-in bottomsheet.BottomSheetBehavior: in Material's own package, it hands the stand-in's R8-named
// methods on to BottomSheetBehavior's package-private members of the same role, one statement each.
package com.google.android.material.bottomsheet;

import android.view.View;

public final class BottomSheetAccess {
    private BottomSheetAccess() {
    }

    public static void setStateInternal(BottomSheetBehavior<?> behavior, int state) { behavior.setStateInternal(state); }

    public static void dispatchOnSlide(BottomSheetBehavior<?> behavior, int top) { behavior.dispatchOnSlide(top); }

    public static boolean shouldHide(BottomSheetBehavior<?> behavior, View child, float yVelocity) { return behavior.shouldHide(child, yVelocity); }

    public static void settleToState(BottomSheetBehavior<?> behavior, View child, int state) { behavior.settleToState(child, state); }
}
