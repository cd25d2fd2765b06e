// Stand-in for app.settings.Intrinsics, kotlin.jvm.internal.Intrinsics under the package of the files that call
// it. Each member hands on to the real one.
package app.settings;

public final class Intrinsics {
    private Intrinsics() {
    }

    public static void checkNotNullParameter(Object value, String name) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name); }

    public static void checkNotNullExpressionValue(Object value, String expression) { kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static boolean areEqual(Object first, Object second) { return kotlin.jvm.internal.Intrinsics.areEqual(first, second); }

    public static void throwUninitializedPropertyAccessException(String name) { kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(name); }

    /** kotlin.collections.listOf(vararg), which R8 merged here (WallpaperFiles.allowedExtensions). */
    @SafeVarargs
    public static <T> java.util.List<T> listOf(T... elements) { return kotlin.collections.CollectionsKt.listOf(elements); }
}
