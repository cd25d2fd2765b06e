// Stand-in for accessibility.NodeInfoWrapper: androidx.core.view.accessibility.AccessibilityNodeInfoCompat, which it
// extends; info is the wrapped framework node (unwrap()).
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class NodeInfoWrapper extends AccessibilityNodeInfoCompat {
    public final AccessibilityNodeInfo info = unwrap();

    @SuppressWarnings("deprecation")
    public NodeInfoWrapper(AccessibilityNodeInfo info) {
        super(info);
    }
}
