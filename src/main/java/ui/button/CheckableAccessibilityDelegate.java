/*
 * Adds checked and checkable details to the accessibility data of Material widgets. The kind given
 * at construction picks the behaviour: 0 reads target as a MaterialButtonToggleGroup, 1 as a
 * CheckableImageButton, and any other value as a NavigationMenuItemView. Each branch first lets
 * the inherited delegate fill in the defaults and then sets only the fields that relate to
 * checking, so target must have the type that matches kind or the cast fails.
 */
package ui.button;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import viewtree.ViewAccessibilityDelegate;

public final class CheckableAccessibilityDelegate extends ViewAccessibilityDelegate {
    public final View target;
    /**
     * Chooses the branch in both callbacks and stays fixed for the delegate's lifetime.
     */
    public final int kind;

    public CheckableAccessibilityDelegate(View target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        // Only kind 1 adds anything to events, and it copies the image button's checked flag after
        // the default setup so that the default does not overwrite it.
        switch (kind) {
            case 1:
                super.onInitializeAccessibilityEvent(host, event);
                event.setChecked(((CheckableImageButton) target).isChecked());
                break;
            default:
                super.onInitializeAccessibilityEvent(host, event);
                break;
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat nodeInfo) {
        // The node is unwrapped so that the default delegate and the platform setters below work
        // on the same underlying object.
        AccessibilityNodeInfo info = nodeInfo.unwrap();
        View.AccessibilityDelegate delegate = originalDelegate;
        switch (kind) {
            case 0:
                delegate.onInitializeAccessibilityNodeInfo(host, info);
                MaterialButtonToggleGroup group = (MaterialButtonToggleGroup) this.target;
                // Position of host among the counted buttons before it, -1 when not found
                int index = -1;
                if (host instanceof MaterialButton) {
                    int counted = 0;
                    for (int child = 0; child < group.getChildCount(); child++) {
                        if (group.getChildAt(child) == host) {
                            index = counted;
                            break;
                        }
                        // Only MaterialButton children for which group.c returns true advance the
                        // count.
                        // (group.c is Material's private isChildVisible: the child is not GONE.)
                        if (group.getChildAt(child) instanceof MaterialButton && group.getChildAt(child).getVisibility() != View.GONE) {
                            counted++;
                        }
                    }
                }
                // The button is reported as the column at index in a single-row collection, with
                // its checked state as the selected flag; for example, children A (visible), B
                // (GONE) and host C give index 1.
                info.setCollectionItemInfo(AccessibilityNodeInfo.CollectionItemInfo.obtain(0, 1, index, 1, false,
                        ((MaterialButton) host).isChecked()));
                break;
            case 1:
                delegate.onInitializeAccessibilityNodeInfo(host, info);
                CheckableImageButton imageButton = (CheckableImageButton) this.target;
                info.setCheckable(imageButton.isCheckable());
                info.setChecked(imageButton.isChecked());
                break;
            default:
                delegate.onInitializeAccessibilityNodeInfo(host, info);
                NavigationMenuItemView itemView = (NavigationMenuItemView) this.target;
                // Navigation items report only whether their menu item is checkable; the checked
                // flag stays as the default delegate set it.
                info.setCheckable(itemView.getItemData().isCheckable());
                return;
        }
    }
}
