// Stand-in for savedstate.AbstractSavedState: androidx.customview.view.AbsSavedState, which it extends; superState is
// its getSuperState() (the private mSuperState R8 reads directly).
package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class AbstractSavedState extends androidx.customview.view.AbsSavedState {
    public final Parcelable superState = getSuperState();

    protected AbstractSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }

    protected AbstractSavedState(Parcelable superState) {
        super(superState);
    }
}
