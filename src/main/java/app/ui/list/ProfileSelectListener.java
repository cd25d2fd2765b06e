/*
 * Makes a tapped profile current under both the current_profile and current_profile_lockscreen
 * keys. It then notifies the wallpaper engine of a profile change and collapses the row's actions.
 */
package app.ui.list;

import android.view.View;

import app.events.ChangePreferenceEvent;
import app.wallpaper2.ProfileEntity;
import app.cloud.ChangeEventType;
import app.prefs.PrefsHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileSelectListener implements View.OnClickListener {
    public final boolean isActive;
    public final ProfilesAdapter owner;
    public final ProfileEntity item;
    public final ProfileHolder holder;

    public ProfileSelectListener(boolean active, ProfilesAdapter adapter, ProfileEntity profile, ProfileHolder profileHolder) {
        this.isActive = active;
        this.owner = adapter;
        this.item = profile;
        this.holder = profileHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProfilesAdapter adapter = this.owner;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        ProfileEntity profile = this.item;
        Intrinsics.checkNotNullParameter(profile, "$item");
        ProfileHolder profileHolder = this.holder;
        Intrinsics.checkNotNullParameter(profileHolder, "$holder");
        // An active profile ignores the tap, so neither key is rewritten and no change event is
        // sent.
        if (isActive) {
            return;
        }
        long profileId = profile.id;
        PrefsHelper prefsHelper = adapter.prefs;
        // Both keys get the same id, unlike ProfileActivateListener, which writes a single
        // caller-chosen key.
        prefsHelper.putLong("current_profile", profileId);
        prefsHelper.putLong("current_profile_lockscreen", profile.id);
        new PrefsHelper(adapter.activity, 14).notifyWallpaperEngine(new ChangePreferenceEvent(ChangeEventType.CHANGE_PROFILE));
        adapter.selectedId = -1L;
        adapter.selectedHolder = null;
        // Passes a ProfilesRefresh of kind 0, where the single-key listener passes kind 1.
        ProfilesAdapter.setActionsVisible(adapter, profileHolder.actionLayout, profileHolder.toggleIcon, false, new ProfilesRefresh(adapter, 0), 8);
    }
}
