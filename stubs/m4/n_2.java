// Stand-in for m4.n_2: an R8-merged Parcelable.Creator whose kind 5, the only one the first commit uses, is Material's
// BadgeState.State.CREATOR (app.badge.BadgeState). R8 inlined State's Parcel constructor into it: a state made with
// BadgeState(int) (every field at its default) gets the fields read back in the order writeToParcel writes them.
package m4;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import app.badge.BadgeState;

public final class n_2 implements Parcelable.Creator<BadgeState> {
    public n_2(int kind) {
    }

    @Override
    public BadgeState createFromParcel(Parcel in) {
        BadgeState state = new BadgeState(0);
        state.resId = in.readInt();
        state.backgroundColor = (Integer) in.readSerializable();
        state.badgeTextColor = (Integer) in.readSerializable();
        state.borderColor = (Integer) in.readSerializable();
        state.horizontalOffset = (Integer) in.readSerializable();
        state.verticalOffset = (Integer) in.readSerializable();
        state.badgeWidth = (Integer) in.readSerializable();
        state.badgeHeight = (Integer) in.readSerializable();
        state.alpha = in.readInt();
        state.label = in.readString();
        state.numberLimit = in.readInt();
        state.padding = in.readInt();
        state.borderWidth = in.readInt();
        state.contentDescription = in.readString();
        state.contentDescriptionQuantity = in.readString();
        state.maxBadgeCount = in.readInt();
        state.contentDescriptionResId = (Integer) in.readSerializable();
        state.labelRes = (Integer) in.readSerializable();
        state.textAppearanceRes = (Integer) in.readSerializable();
        state.fontRes = (Integer) in.readSerializable();
        state.quantityStringRes = (Integer) in.readSerializable();
        state.shapeRes = (Integer) in.readSerializable();
        state.badgeRes = (Integer) in.readSerializable();
        state.lineBreak = (Integer) in.readSerializable();
        state.maxLength = (Integer) in.readSerializable();
        state.minWidth = (Integer) in.readSerializable();
        state.visible = (Boolean) in.readSerializable();
        state.locale = (Locale) in.readSerializable();
        state.autoVisible = (Boolean) in.readSerializable();
        return state;
    }

    @Override
    public BadgeState[] newArray(int size) { return new BadgeState[size]; }
}
