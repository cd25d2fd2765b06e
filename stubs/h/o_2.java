// Stand-in for h.o_2: androidx.appcompat.view.menu.MenuBuilder, which it extends.
package h;

import android.content.Context;

public class o_2 extends androidx.appcompat.view.menu.MenuBuilder {
    public o_2(Context context) {
        super(context);
    }
}
