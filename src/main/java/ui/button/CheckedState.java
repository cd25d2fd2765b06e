/*
 * Saved view state that carries one checked flag through a Parcel, next to its parent's saved
 * state.
 */
package ui.button;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import creator.SavedStateCreator;

public final class CheckedState extends AbsSavedState {
    public static final Parcelable.Creator<CheckedState> CREATOR = new SavedStateCreator(7);

    public boolean checked;

    public CheckedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            CheckedState.class.getClassLoader();
        }
        // Read after the superclass has taken its part, which matches the order writeToParcel
        // uses; only the value 1 gives true.
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(getSuperState(), flags);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    /**
     * Used when saving; checked starts false until the caller sets it.
     */
    public CheckedState(Parcelable parcelable) {
        super(parcelable);
    }
}
