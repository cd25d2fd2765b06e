// Stand-in for r1.k_2: androidx.fragment.app.strictmode.Violation (fragment 1.4+; the project's fragment 1.3.6
// has no strictmode package), a RuntimeException carrying the fragment whose policy was violated.
package r1;

public abstract class k_2 extends RuntimeException {
    public k_2(String message) { super(message); }
}
