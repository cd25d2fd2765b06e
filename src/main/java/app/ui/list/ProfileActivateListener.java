/*
 * Makes a profile current for one caller-chosen preference key when it is tapped. It stores the
 * profile id under that key and notifies the wallpaper engine of a profile change. It then clears
 * the adapter's expanded-row selection and collapses this row's action area, passing a
 * ProfilesRefresh to that call.
 */
package app.ui.list;

import android.view.View;

import app.events.ChangePreferenceEvent;
import app.wallpaper2.ProfileEntity;
import app.cloud.ChangeEventType;
import app.prefs.PrefsHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileActivateListener implements View.OnClickListener {
    public final boolean isActive;
    public final ProfilesAdapter owner;
    public final String profileKey;
    public final ProfileEntity item;
    public final ProfileHolder holder;

    public ProfileActivateListener(boolean active, ProfilesAdapter adapter, String profileKey, ProfileEntity profile, ProfileHolder profileHolder) {
        this.isActive = active;
        this.owner = adapter;
        this.profileKey = profileKey;
        this.item = profile;
        this.holder = profileHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProfilesAdapter adapter = this.owner;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        String profileKey = this.profileKey;
        Intrinsics.checkNotNullParameter(profileKey, "$profileKey");
        ProfileEntity profile = this.item;
        Intrinsics.checkNotNullParameter(profile, "$item");
        ProfileHolder profileHolder = this.holder;
        Intrinsics.checkNotNullParameter(profileHolder, "$holder");
        // A profile that is already active ignores the tap, so no preference is written and no
        // change event is sent.
        if (isActive) {
            return;
        }
        long profileId = profile.id;
        adapter.prefs.putLong(profileKey, profileId);
        new PrefsHelper(adapter.activity, 14).notifyWallpaperEngine(new ChangePreferenceEvent(ChangeEventType.CHANGE_PROFILE));
        // The selection is cleared as well, so a later expand of another row does not try to
        // collapse this holder again.
        adapter.selectedId = -1L;
        adapter.selectedHolder = null;
        ProfilesAdapter.setActionsVisible(adapter, profileHolder.actionLayout, profileHolder.toggleIcon, false, new ProfilesRefresh(adapter, 1), 8);
    }
}
