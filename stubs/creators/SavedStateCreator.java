// Stand-in for creators.SavedStateCreator: an R8-merged Parcelable.ClassLoaderCreator whose kind 6 is Material's
// BottomSheetBehavior.SavedState.CREATOR, the only kind the first commit uses (app.ui.behavior.SheetSavedState).
// Each member hands on to SheetSavedState's own constructor, as the real creator does.
package creators;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.behavior.SheetSavedState;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<SheetSavedState> {
    public SavedStateCreator(int kind) {
    }

    @Override
    public SheetSavedState createFromParcel(Parcel parcel, ClassLoader classLoader) { return new SheetSavedState(parcel, classLoader); }

    @Override
    public SheetSavedState createFromParcel(Parcel parcel) { return new SheetSavedState(parcel, null); }

    @Override
    public SheetSavedState[] newArray(int size) { return new SheetSavedState[size]; }
}
