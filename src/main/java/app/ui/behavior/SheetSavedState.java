package app.ui.behavior;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import bottomsheet.BottomSheetBehavior;

import creators.SavedStateCreator;

/**
 * Parcel form of the sheet's state. Fields are read in the same order they are written.
 */
public final class SheetSavedState extends androidx.customview.view.AbsSavedState {
   public static final Parcelable.Creator<SheetSavedState> CREATOR = new SavedStateCreator(6);
   public final int activeState;
   public final boolean fitToContents;
   public final boolean hideable;
   public final boolean skipCollapsed;
   public final int peekHeight;

   public SheetSavedState(Parcel parcel, ClassLoader loader) {
      super(parcel, loader);
      this.activeState = parcel.readInt();
      this.peekHeight = parcel.readInt();
      boolean flag;
      // Booleans travel as ints. Only 1 reads as true, and any other value reads as false.
      if (parcel.readInt() == 1) {
         flag = true;
      } else {
         flag = false;
      }

      this.hideable = flag;
      if (parcel.readInt() == 1) {
         flag = true;
      } else {
         flag = false;
      }

      this.fitToContents = flag;
      if (parcel.readInt() == 1) {
         flag = true;
      } else {
         flag = false;
      }

      this.skipCollapsed = flag;
   }

   /**
    * Snapshots the behavior's current values, so later changes to the behavior are not captured.
    */
   public SheetSavedState(AbsSavedState state, BottomSheetBehavior behavior) {
      super(state);
      this.activeState = behavior.L;
      this.peekHeight = behavior.e;
      this.hideable = behavior.b;
      this.fitToContents = behavior.I;
      this.skipCollapsed = behavior.J;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The super state goes first because the parcel constructor reads it first through
      // super(parcel, loader).
      parcel.writeParcelable(getSuperState(), flags);
      byte one = 1;
      // Order must match the parcel constructor: state, peek height, hideable, fitToContents,
      // skipCollapsed.
      parcel.writeInt(this.activeState);
      parcel.writeInt(this.peekHeight);
      byte value;
      if (this.hideable) {
         value = 1;
      } else {
         value = 0;
      }

      parcel.writeInt(value);
      if (this.fitToContents) {
         value = 1;
      } else {
         value = 0;
      }

      parcel.writeInt(value);
      if (this.skipCollapsed) {
         value = one;
      } else {
         value = 0;
      }

      parcel.writeInt(value);
   }
}
