// Stand-in for com.google.android.material.textfield.TextInputLayout in the shape the app's R8 build gave it, which it
// extends: z0_3 is its collapsing-hint helper (package-private collapsingTextHelper there), reached through
// CollapsingTextAccess in Material's package; its k is setExpansionFraction. Used by the copy of the hint animator
// (app.ui.behavior.AnimationUpdateListener's last variant), which no job runs.
package textfield;

import android.content.Context;

import com.google.android.material.textfield.CollapsingTextAccess;

public class TextInputLayout extends com.google.android.material.textfield.TextInputLayout {
    public final CollapsingTextAccess z0_3 = new CollapsingTextAccess(this);

    public TextInputLayout(Context context) {
        super(context);
    }
}
