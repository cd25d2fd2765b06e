// Stand-in for v0.b_2: androidx.core.content.ContextCompat (b = getDrawable).
package v0;

public final class b_2 {
    private b_2() {
    }

    public static android.graphics.drawable.Drawable b(android.content.Context context, int id) { return androidx.core.content.ContextCompat.getDrawable(context, id); }
}
