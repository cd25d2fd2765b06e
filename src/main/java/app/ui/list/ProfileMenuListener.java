/*
 * Handles two menu taps on a profile, chosen by kind. Kind 0 opens ManageProfileActivity for that
 * profile, and any other kind asks for confirmation to duplicate it.
 */
package app.ui.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.callbacks.TaskLambda;
import app.settings.DialogUtils;
import app.wallpaper2.ProfileEntity;

import it.galremex.changercloud.ManageProfileActivity;
import it.galremex.changercloud.R;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileMenuListener implements View.OnClickListener {
    public final int kind;
    public final ProfileEntity item;
    public final ProfilesAdapter owner;

    public ProfileMenuListener(ProfilesAdapter adapter, ProfileEntity profile, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.item = profile;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ProfilesAdapter adapter = this.owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                ProfileEntity profile = this.item;
                Intrinsics.checkNotNullParameter(profile, "$item");
                Activity activity = adapter.activity;
                Intent intent = new Intent(activity, (Class<?>) ManageProfileActivity.class);
                // The profile is passed by id under the PROFILE_ID extra, so the opened activity
                // must read it back with that key as a long.
                intent.putExtra("PROFILE_ID", profile.id);
                activity.startActivity(intent);
                return;
            default:
                ProfilesAdapter adapter2 = this.owner;
                Intrinsics.checkNotNullParameter(adapter2, "this$0");
                ProfileEntity profile2 = this.item;
                Intrinsics.checkNotNullParameter(profile2, "$item");
                // The duplication work is wrapped in a TaskLambda with the profile and the adapter
                // and only handed to the confirmation dialog here; this listener copies nothing
                // itself.
                TaskLambda profileAction = new TaskLambda(profile2, 1, adapter2);
                DialogUtils.showConfirmDialog(adapter2.activity, R.string.profile_duplicate_confirm, profileAction);
                return;
        }
    }
}
