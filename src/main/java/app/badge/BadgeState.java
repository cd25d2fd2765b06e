/*
 * Holds a badge's appearance and content settings as public mutable fields and flattens them into
 * a Parcel. Fields that may be absent are boxed types written with writeSerializable, which keeps
 * null, while the primitive ones use writeInt. Anything reading the parcel must consume the values
 * in exactly the order writeToParcel emits them.
 */
package app.badge;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import m4.n_2;

/** Parcelable holder of badge state values, written to a parcel field by field. */
public final class BadgeState implements Parcelable {

    public static final Parcelable.Creator<BadgeState> CREATOR = new n_2(5);

    public int resId;

    public Integer backgroundColor;

    public Integer badgeTextColor;

    public Integer borderColor;

    public Integer horizontalOffset;

    public Integer verticalOffset;

    public Integer badgeWidth;

    public Integer badgeHeight;

    public int alpha;

    public String label;

    public int numberLimit;

    public int maxBadgeCount;

    public int count;

    public Integer fontRes;

    public Integer textAppearanceRes;

    public Integer quantityStringRes;

    public Integer contentDescriptionResId;

    public Integer labelRes;

    public CharSequence contentDescriptionQuantity;

    public CharSequence contentDescription;

    public Integer shapeRes;

    public Integer badgeRes;

    public Integer lineBreak;

    public Integer maxLength;

    public Integer minWidth;

    public int padding;

    public int borderWidth;

    public Boolean autoVisible;

    public Boolean visible;

    public Locale locale;

    /** Creates a badge state with default values. */
    public BadgeState() {
        // These defaults differ from the one-argument constructor, which leaves alpha,
        // numberLimit, padding and borderWidth at 0 and visible at null.
        this.alpha = 255;
        this.numberLimit = -2;
        this.padding = -2;
        this.borderWidth = -2;
        this.visible = true;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resId);
        dest.writeSerializable(backgroundColor);
        dest.writeSerializable(badgeTextColor);
        dest.writeSerializable(borderColor);
        dest.writeSerializable(horizontalOffset);
        dest.writeSerializable(verticalOffset);
        dest.writeSerializable(badgeWidth);
        dest.writeSerializable(badgeHeight);
        dest.writeInt(alpha);
        dest.writeString(label);
        dest.writeInt(numberLimit);
        dest.writeInt(padding);
        dest.writeInt(borderWidth);
        // CharSequence fields are flattened to plain strings, so any styling spans are dropped,
        // and a null field is written as a null string.
        dest.writeString(contentDescription != null
                ? contentDescription.toString()
                : null);
        dest.writeString(contentDescriptionQuantity != null
                ? contentDescriptionQuantity.toString()
                : null);
        // maxBadgeCount is written after the two descriptions rather than beside the other ints,
        // and the read side must follow this order.
        dest.writeInt(maxBadgeCount);
        dest.writeSerializable(contentDescriptionResId);
        dest.writeSerializable(labelRes);
        dest.writeSerializable(textAppearanceRes);
        dest.writeSerializable(fontRes);
        dest.writeSerializable(quantityStringRes);
        dest.writeSerializable(shapeRes);
        dest.writeSerializable(badgeRes);
        dest.writeSerializable(lineBreak);
        dest.writeSerializable(maxLength);
        dest.writeSerializable(minWidth);
        // visible, locale and autoVisible close the stream in this order, which differs from their
        // declaration order.
        dest.writeSerializable(visible);
        dest.writeSerializable(locale);
        dest.writeSerializable(autoVisible);
    }

    /** Leaves every field at its Java default value. */
    public BadgeState(int i) {}
}
