// Stand-in for androidx.activity.result.a_2: an R8-merged Parcelable.Creator whose kind 10, the only one the first
// commit uses, is the colour picker's ColorShape Parcelize creator (app.shape.Shape): constants travel by name.
package androidx.activity.result;

import android.os.Parcel;
import android.os.Parcelable;

import app.shape.Shape;

public final class a_2 implements Parcelable.Creator<Shape> {
    /**
     * kind is ignored: every instance reads a Shape.
     */
    public a_2(int kind) {
    }

    @Override
    public Shape createFromParcel(Parcel in) { return Shape.valueOf(in.readString()); }

    @Override
    public Shape[] newArray(int size) { return new Shape[size]; }
}
