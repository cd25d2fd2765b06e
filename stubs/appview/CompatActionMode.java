// Stand-in for appview.CompatActionMode: androidx.appcompat.view.ActionMode.
package appview;

public abstract class CompatActionMode extends androidx.appcompat.view.ActionMode {
}
