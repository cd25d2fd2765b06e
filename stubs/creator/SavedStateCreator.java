// Stand-in for creator.SavedStateCreator: an R8-merged Parcelable.ClassLoaderCreator whose kind 7 is Material's
// MaterialButton.SavedState.CREATOR, the only kind the first commit uses (ui.button.CheckedState.CREATOR). Each
// member hands on to CheckedState's own constructor, as the real creator does.
package creator;

import android.os.Parcel;
import android.os.Parcelable;

import ui.button.CheckedState;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<CheckedState> {
    public SavedStateCreator(int kind) {
    }

    @Override
    public CheckedState createFromParcel(Parcel parcel, ClassLoader classLoader) { return new CheckedState(parcel, classLoader); }

    @Override
    public CheckedState createFromParcel(Parcel parcel) { return new CheckedState(parcel, null); }

    @Override
    public CheckedState[] newArray(int size) { return new CheckedState[size]; }
}
