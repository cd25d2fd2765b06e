// Stand-in for android.widget.LinearLayout.LayoutParams (R8 name widget.WrapContentLayoutParams), as
// SettingsFragment.updateTimeButton builds it: ctor(width, height).
package widget;

import android.widget.LinearLayout;

public class WrapContentLayoutParams extends LinearLayout.LayoutParams {
    public WrapContentLayoutParams(int width, int height) {
        super(width, height);
    }
}
