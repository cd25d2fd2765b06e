// Stand-in for styles.TextStyleables: Material's styleables as the app's R8 build named them; textView is
// R.styleable.MaterialTextView {android:textAppearance, android:lineHeight, lineHeight} and textAppearance is
// R.styleable.MaterialTextAppearance {android:letterSpacing, android:lineHeight, lineHeight}.
package styles;

public final class TextStyleables {
    private TextStyleables() {
    }

    public static final int[] textView = com.google.android.material.R.styleable.MaterialTextView;

    public static final int[] textAppearance = com.google.android.material.R.styleable.MaterialTextAppearance;
}
