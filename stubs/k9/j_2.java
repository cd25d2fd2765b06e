// Stand-in for k9.j_2: kotlin.text.StringsKt (z = contains(CharSequence, CharSequence, ignoreCase)).
package k9;

public final class j_2 {
    private j_2() {
    }

    public static boolean z(CharSequence text, CharSequence other, boolean ignoreCase) { return kotlin.text.StringsKt.contains(text, other, ignoreCase); }

    public static java.util.List<String> O(CharSequence text, String[] delimiters) { return kotlin.text.StringsKt.split(text, delimiters, false, 0); }
}
