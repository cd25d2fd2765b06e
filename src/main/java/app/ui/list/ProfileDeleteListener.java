/*
 * Handles a tap on a profile's delete button. The active profile cannot be deleted and only shows
 * an error toast, while any other profile asks for confirmation first.
 */
package app.ui.list;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import app.settings.DialogUtils;
import app.wallpaper2.ProfileEntity;

import it.galremex.changercloud.R;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileDeleteListener implements View.OnClickListener {
    public final boolean isActive;
    public final ProfilesAdapter owner;
    public final ProfileEntity item;
    /**
     * The row's adapter position, which is passed on to the ProfileDeleteTask given to the
     * confirmation dialog.
     */
    public final int position;

    public ProfileDeleteListener(boolean active, ProfilesAdapter adapter, ProfileEntity profile, int position) {
        this.isActive = active;
        this.owner = adapter;
        this.item = profile;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProfilesAdapter adapter = this.owner;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        ProfileEntity profile = this.item;
        Intrinsics.checkNotNullParameter(profile, "$item");
        Activity activity = adapter.activity;
        if (!this.isActive) {
            // The deletion itself is left to ProfileDeleteTask; this listener only decides whether
            // to ask.
            DialogUtils.showConfirmDialog(activity, R.string.profile_delete_confirm, new ProfileDeleteTask(adapter, profile, position, 0));
        } else {
            Toast.makeText(activity, R.string.profile_delete_error_active, 0).show();
        }
    }
}
