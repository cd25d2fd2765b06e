// Stand-in for viewtree.ViewAccessibilityDelegate: androidx.core.view.AccessibilityDelegateCompat, which it extends.
// Its node-info callback is declared with the R8-shaped node type (accessibility.NodeInfoWrapper) that
// ui.button.CheckableAccessibilityDelegate overrides; the real callback hands on to it. originalDelegate is the
// class's private mOriginalDelegate, which for the no-argument constructor is a plain View.AccessibilityDelegate
// (declared here, as the real field is private).
package viewtree;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import accessibility.NodeInfoWrapper;

public class ViewAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final View.AccessibilityDelegate originalDelegate = new View.AccessibilityDelegate();

    public ViewAccessibilityDelegate() {
        super();
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) { onInitializeAccessibilityNodeInfo(host, new NodeInfoWrapper(info.unwrap())); }

    public void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) { super.onInitializeAccessibilityNodeInfo(host, (AccessibilityNodeInfoCompat) info); }
}
