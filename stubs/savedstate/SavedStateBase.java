// Stand-in for savedstate.SavedStateBase: androidx.customview.view.AbsSavedState (the base of Material's
// BottomSheetBehavior.SavedState), which it extends; superState is its getSuperState().
package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SavedStateBase extends androidx.customview.view.AbsSavedState {
    public final Parcelable superState = getSuperState();

    protected SavedStateBase(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }

    protected SavedStateBase(Parcelable superState) {
        super(superState);
    }
}
