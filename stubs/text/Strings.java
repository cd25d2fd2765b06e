// Stand-in for text.Strings: kotlin.text.StringsKt (contains(CharSequence, CharSequence, ignoreCase)).
package text;

public final class Strings {
    private Strings() {
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) { return kotlin.text.StringsKt.contains(text, other, ignoreCase); }
}
