// Stand-in for appview.ActionModeWrapper: androidx.appcompat.view.SupportActionModeWrapper. Its wrapped mode
// (mWrappedObject, package-private there) is declared here as wrappedMode, the same mode.
package appview;

import android.content.Context;

import androidx.appcompat.view.SupportActionModeWrapper;

public class ActionModeWrapper extends SupportActionModeWrapper {
    public final androidx.appcompat.view.ActionMode wrappedMode;

    public ActionModeWrapper(Context context, androidx.appcompat.view.ActionMode mode) {
        super(context, mode);
        this.wrappedMode = mode;
    }
}
