// Stand-in for s8.p_2, R8's merge of kotlin.jvm.internal.Intrinsics with a few other statics. Each member hands
// on to the real one: Intrinsics, kotlin.collections, Dropbox's LangUtil and the app's profile-type helpers.
package s8;

public class p_2 {
    protected p_2() {
    }

    public static void i(Object value, String name) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name); }

    public static void h(Object value, String expression) { kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static boolean b(Object first, Object second) { return kotlin.jvm.internal.Intrinsics.areEqual(first, second); }

    public static void f(Object value) { kotlin.jvm.internal.Intrinsics.checkNotNull(value); }

    public static void g0(String name) { kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(name); }

    @SafeVarargs
    public static <T> java.util.List<T> L(T... elements) { return kotlin.collections.CollectionsKt.listOf(elements); }

    public static RuntimeException N(String message, Throwable cause) { return com.dropbox.core.util.LangUtil.mkAssert(message, cause); }

    public static boolean C(app.wallpaper2.ProfileEntity profile) { return app.settings.Helpers.isCloudProfile(profile); }

    public static boolean E(app.wallpaper2.ProfileEntity profile) { return app.settings.Checks.isDriveProfile(profile); }
}
