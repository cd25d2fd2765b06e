/*
 * Starts ManageProfileActivity for one profile from the held MainActivity, passing the profile's
 * id as the PROFILE_ID extra. Both `$r8$classId` branches build and start the same Intent, so the
 * id chosen by MainRowUpdater does not change what a click does.
 */
package app.profile.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.wallpaper2.ProfileEntity;

import it.galremex.changercloud.MainActivity;
import it.galremex.changercloud.ManageProfileActivity;

public final class OpenProfileClickListener
        implements View.OnClickListener {

    public final int $r8$classId;

    // The field to hold the data passed to the constructor
    public final MainActivity activity;
    public final ProfileEntity profile;

    /**
     * The profile is read at click time, so the id sent is whatever profile.id holds at that
     * moment.
     */
    public OpenProfileClickListener(MainActivity mainActivity, ProfileEntity profileEntity, int classId) {
        this.$r8$classId = classId;
        this.activity = mainActivity;
        this.profile = profileEntity;
    }

    @Override
    public final void onClick(View view) {
        final Object obj = this.activity;
        ProfileEntity profileEntity = this.profile;
        switch ($r8$classId) {
            case 0:
                // Throws NullPointerException when the activity is null, before any Intent is
                // built.
                Intrinsics.checkNotNullParameter((Context) obj, "this$0");
                Context context = (Context) obj;
                Intent intent = new Intent(context, ManageProfileActivity.class);
                intent.putExtra("PROFILE_ID", profileEntity.id);
                context.startActivity(intent);
                break;
            default:
                Intrinsics.checkNotNullParameter((Context) obj, "this$0");
                Context context2 = (Context) obj;
                Intent intent2 = new Intent(context2, ManageProfileActivity.class);
                intent2.putExtra("PROFILE_ID", profileEntity.id);
                context2.startActivity(intent2);
                break;
        }
    }
}
