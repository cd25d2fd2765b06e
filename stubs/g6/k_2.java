// Stand-in for g6.k_2, Material's package-private textfield.DropdownMenuEndIconDelegate (ClickDispatcher kind 3):
// u() is its showHideDropdown(). No public member reaches it and nothing in the app builds the delegate.
package g6;

public final class k_2 {
    private k_2() {
    }

    /**
     * u always throws in this stub, where Material's delegate shows or hides the dropdown popup.
     */
    public void u() { throw new UnsupportedOperationException("DropdownMenuEndIconDelegate is internal to Material"); }
}
