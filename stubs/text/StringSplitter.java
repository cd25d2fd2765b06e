// Stand-in for kotlin.text.StringsKt (R8 name text.StringSplitter): split(text, delimiters) is
// StringsKt.split$default with ignoreCase = false and limit = 0 (SettingsFragment's custom colours).
package text;

import java.util.List;

import kotlin.text.StringsKt;

public final class StringSplitter {
    private StringSplitter() {
    }

    public static List<String> split(CharSequence text, String[] delimiters) { return StringsKt.split(text, delimiters, false, 0); }
}
