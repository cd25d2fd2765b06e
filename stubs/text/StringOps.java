// Stand-in for kotlin.text.StringsKt (R8 name StringOps): replace (ignoreCase false) and the file-extension
// helper substringAfterLast('.', ""), each handing on to the real extension.
package text;

import kotlin.text.StringsKt;

public final class StringOps {
    private StringOps() {
    }

    public static String replace(String receiver, String oldValue, String newValue) { return StringsKt.replace(receiver, oldValue, newValue, false); }

    public static String extensionOf(String receiver) { return StringsKt.substringAfterLast(receiver, '.', ""); }
}
