// Stand-in for viewtree.ViewAccessibilityDelegate: androidx.core.view.AccessibilityDelegateCompat, which it extends.
// originalDelegate is the class's private mOriginalDelegate, which for the no-argument constructor is a plain
// View.AccessibilityDelegate (declared here, as the real field is private).
package viewtree;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;

public class ViewAccessibilityDelegate extends AccessibilityDelegateCompat {
    /**
     * A new delegate, not the shared default instance the superclass keeps.
     */
    public final View.AccessibilityDelegate originalDelegate = new View.AccessibilityDelegate();

    public ViewAccessibilityDelegate() {
        super();
    }
}
