// Stand-in for b2.h_2: androidx.profileinstaller.ProfileInstallerInitializer.Handler28Impl (package-private);
// a = createAsync, which is Handler.createAsync(looper).
package b2;

public final class h_2 {
    private h_2() {
    }

    public static android.os.Handler a(android.os.Looper looper) { return android.os.Handler.createAsync(looper); }
}
