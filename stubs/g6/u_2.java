// Stand-in for g6.u_2, Material's package-private textfield.PasswordToggleEndIconDelegate (ClickDispatcher kind 4, a
// copy of its toggle click): f is the delegate's EditText, q() its refreshIconState(). No public member reaches them
// and nothing in the app builds the delegate, so the members only declare what kind 4 uses.
package g6;

import android.widget.EditText;

public final class u_2 {
    public EditText f;

    private u_2() {
    }

    /**
     * q always throws in this stub, where Material's delegate refreshes the state of its end icon.
     */
    public void q() { throw new UnsupportedOperationException("PasswordToggleEndIconDelegate is internal to Material"); }
}
