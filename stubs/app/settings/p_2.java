// Stand-in for app.settings.p_2: the same R8 merge as s8.p_2 (kotlin.jvm.internal.Intrinsics) under the package
// of the files that call it; its members are s8.p_2's.
package app.settings;

public final class p_2 extends s8.p_2 {
    private p_2() {
    }
}
