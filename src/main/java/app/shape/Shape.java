/*
 * Shape constants that cross a Parcel as their constant name string, via writeToParcel, with
 * CREATOR handling the reading side.
 */
package app.shape;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public enum Shape implements Parcelable {
    CIRCLE,
    SQAURE;

    public static final Parcelable.Creator<Shape> CREATOR = new androidx.activity.result.a_2(10);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Only the name is written, so reordering constants leaves parcels readable, but renaming
        // one changes what is written.
        out.writeString(name());
    }
}
