// Stand-in for text.StringExt, Kotlin stdlib string/file helpers: extension is kotlin.io.FilesKt.getExtension
// (File(name).extension); lastIndexOf(s, str, 6) is StringsKt.lastIndexOf$default with defaults mask 6
// (startIndex = lastIndex, ignoreCase = false).
package text;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

public final class StringExt {
    private StringExt() {
    }

    public static String extension(String fileName) { return FilesKt.getExtension(new File(fileName)); }

    public static int lastIndexOf(CharSequence text, String string, int defaults) { return StringsKt.lastIndexOf(text, string, StringsKt.getLastIndex(text), false); }
}
