// Stand-in for g6.d_2, Material's package-private textfield.ClearTextEndIconDelegate (ClickDispatcher kind 2, a copy of
// its clear-text click): i is the delegate's EditText, q() its refreshIconState(). No public member reaches them and
// nothing in the app builds the delegate, so the members only declare what kind 2 uses.
package g6;

import android.widget.EditText;

public final class d_2 {
    public EditText i;

    private d_2() {
    }

    /**
     * q always throws in this stub, where Material's delegate refreshes the state of its end icon.
     */
    public void q() { throw new UnsupportedOperationException("ClearTextEndIconDelegate is internal to Material"); }
}
