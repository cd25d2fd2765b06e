// Stand-in for x5.k_2: Material's NavigationBarView, which it extends; j is its selectedListener (private there),
// declared for TaggedHolder.a, a library copy.
package x5;

import android.content.Context;
import android.util.AttributeSet;

public abstract class k_2 extends com.google.android.material.navigation.NavigationBarView {
    /**
     * Its own field; setOnItemSelectedListener never sets it, unlike the real selectedListener.
     */
    public OnItemSelectedListener j;

    public k_2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
