// Stand-in for g.e_2: androidx.appcompat.view.ContextThemeWrapper, which it extends; a is its theme resource id
// (getThemeResId()).
package g;

import android.content.Context;

public class e_2 extends androidx.appcompat.view.ContextThemeWrapper {
    public final int a = getThemeResId();

    public e_2(Context base, int themeResId) {
        super(base, themeResId);
    }
}
