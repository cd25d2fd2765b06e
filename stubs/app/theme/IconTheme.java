// Stand-in for app.theme.IconTheme: androidx.core.content.ContextCompat's class. Its lock is ContextCompat's private
// sLock, which the R8-inlined getDrawable reads only to force the class's initialisation (no public counterpart).
package app.theme;

public final class IconTheme {
    public static final Object lock = new Object();

    private IconTheme() {
    }
}
