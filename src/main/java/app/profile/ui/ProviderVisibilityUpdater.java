package app.profile.ui;

import kotlin.jvm.internal.Intrinsics;
import app.ui.list.ProviderTypeAdapter;

import databinding.ManageProfileBinding;

import it.galremex.changercloud.ManageProfileActivity;

/**
 * Id 0 shows or hides the progress layout; any other value enables or disables the provider list.
 */
public final class ProviderVisibilityUpdater implements Runnable {
    public final int $r8$classId;

    // The field to hold the data passed to the constructor
    public final ManageProfileActivity activity;
    public final boolean visible;

    public ProviderVisibilityUpdater(ManageProfileActivity manageProfileActivity, boolean z, int i) {
        this.$r8$classId = i;
        this.activity = manageProfileActivity;
        this.visible = z;
    }

    @Override
    public final void run() {
        switch ($r8$classId) {
            case 0:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                ManageProfileBinding manageProfileBinding = this.activity.binding;
                if (manageProfileBinding != null) {
                    // 0 is View.VISIBLE and 8 is View.GONE, so a hidden progress layout takes no
                    // space.
                    manageProfileBinding.layoutProgress.setVisibility(this.visible ? 0 : 8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                ProviderTypeAdapter providerTypeAdapter = this.activity.adapter;
                if (providerTypeAdapter != null) {
                    boolean z = this.visible;
                    // enabled is set before refresh so the rows redraw in the new state.
                    providerTypeAdapter.enabled = z;
                    providerTypeAdapter.notifyDataSetChanged();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("providerTypeAdapter");
                    throw null;
                }
        }
    }
}
