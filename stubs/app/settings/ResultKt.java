// Stand-in for androidx.room.util.StringUtil.appendPlaceholders (count first, as WallpaperCleanup calls it)
// and kotlin.ResultKt.throwOnFailure, both reached through app.settings.ResultKt.
package app.settings;

import androidx.room.util.StringUtil;

public final class ResultKt {
    private ResultKt() {
    }

    /** kotlin.ResultKt.throwOnFailure (BitmapLoadCoroutine), merged under the same name. */
    public static void throwOnFailure(Object result) { kotlin.ResultKt.throwOnFailure(result); }

    public static void appendPlaceholders(int count, StringBuilder builder) { StringUtil.appendPlaceholders(builder, count); }
}
