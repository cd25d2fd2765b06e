// Stand-in for app.settings.p_2: the same R8 merge as s8.p_2 (kotlin.jvm.internal.Intrinsics) under the package
// of the files that call it. Each member hands on to the real one.
package app.settings;

public final class p_2 {
    private p_2() {
    }

    public static void i(Object value, String name) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name); }

    public static void h(Object value, String expression) { kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static boolean b(Object first, Object second) { return kotlin.jvm.internal.Intrinsics.areEqual(first, second); }

    public static void f(Object value) { kotlin.jvm.internal.Intrinsics.checkNotNull(value); }

    public static void g0(String name) { kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(name); }
}
