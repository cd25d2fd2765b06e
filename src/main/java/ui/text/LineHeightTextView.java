package ui.text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.resources.MaterialAttributes;

import app.theme.ThemeOverlays;

import it.galremex.changercloud.R;

/**
 * A TextView that, when the theme enables {@code textAppearanceLineHeightEnabled}, applies the line
 * height set on the view or, failing that, the one set in its text appearance.
 */
public final class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context context, AttributeSet attrs) {
        // The overlay-wrapped context is what the view keeps, so every later getContext() call
        // resolves attributes against the overlaid theme.
        super(
                ThemeOverlays.wrapWithOverlay(context, attrs, android.R.attr.textViewStyle, /* defStyleRes= */ 0),
                attrs,
                android.R.attr.textViewStyle);

        Context themedContext = this.getContext();

        // If the theme does not set the flag, the default of true applies, so line height is
        // handled.
        if (MaterialAttributes.resolveBoolean(
                themedContext, R.attr.textAppearanceLineHeightEnabled, /* defaultValue= */ true)) {
            Resources.Theme theme = themedContext.getTheme();

            TypedArray textViewA =
                    theme.obtainStyledAttributes(
                            attrs, com.google.android.material.R.styleable.MaterialTextView, android.R.attr.textViewStyle, /* defStyleRes= */ 0);

            // Indices 1 and 2 of the textView array are tried in that order, and the first one
            // that gives a non-negative size is used.
            int lineHeight = resolveDimension(
                    themedContext,
                    textViewA,
                    1,
                    2);
            textViewA.recycle();

            if (lineHeight == -1) {
                // TextView doesn't have an explicitly set line height, but it might be included in the
                // text appearance that was set. Let's try to navigate to that style and look for it.

                TypedArray view =
                        theme.obtainStyledAttributes(
                                attrs, com.google.android.material.R.styleable.MaterialTextView, android.R.attr.textViewStyle, /* defStyleRes= */ 0);
                // Index 0 holds the text appearance resource id. The value is -1 when the view has
                // none.
                int ap = view.getResourceId(0, -1);
                view.recycle();
                if (ap != -1) {
                    TypedArray appearance =
                            theme.obtainStyledAttributes(
                                    ap,
                                    com.google.android.material.R.styleable.MaterialTextAppearance);
                    lineHeight = resolveDimension(
                            this.getContext(),
                            appearance,
                            1,
                            2);
                    appearance.recycle();
                }
                // The value is still -1 when neither the view nor its text appearance gave a size,
                // and the line height is then left alone.
                if (lineHeight >= 0) {
                    setLineHeight(lineHeight);
                }
            }
        }
    }

    @Override
    public final void setTextAppearance(Context context, int resourceId) {
        // This runs after super, so the line height set here is the last one applied to the view.
        super.setTextAppearance(context, resourceId);

        // The flag is resolved against the passed context, not against the view's own themed
        // context.
        if (MaterialAttributes.resolveBoolean(
                context, R.attr.textAppearanceLineHeightEnabled, /* defaultValue= */ true)) {
            TypedArray appearance =
                    context
                            .getTheme()
                            .obtainStyledAttributes(
                                    resourceId,
                                    com.google.android.material.R.styleable.MaterialTextAppearance);
            int lineHeight = resolveDimension(
                    this.getContext(),
                    appearance,
                    1,
                    2);
            appearance.recycle();
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }

    /**
     * Resolve a dimension attr defined either via reference or value
     *
     * @param context the context to use for resolving the dimension, including its theme.
     * @param a       attr array where we find our values
     * @param indices attr indices tried in order until one yields a dimension
     * @return our resolved dimension, or -1 if none was found
     */
    public static int resolveDimension(
            Context context, TypedArray a, int... indices) {
        // The value -1 means not found. The loop stops at the first index that yields a
        // non-negative size, and 0 counts as found.
        int defaultValue = -1;
        for (int i = 0; i < indices.length && defaultValue < 0; i++) {
            int index = indices[i];
            TypedValue value = new TypedValue();
            // A theme attribute reference is looked up in the context's theme. Any other value is
            // read as a dimension directly.
            if (a.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
                int[] resolvedAttr = new int[]{value.data};
                TypedArray resolvedAttributes = context.getTheme().obtainStyledAttributes(resolvedAttr);
                // A negative resolved size is treated the same as missing, so the next index is
                // tried.
                defaultValue = resolvedAttributes.getDimensionPixelSize(0, -1);
                resolvedAttributes.recycle();
            } else {
                defaultValue = a.getDimensionPixelSize(index, -1);
            }
        }
        return defaultValue;
    }
}
