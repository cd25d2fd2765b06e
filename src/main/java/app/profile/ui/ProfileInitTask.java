package app.profile.ui;

import com.google.android.material.textfield.TextInputEditText;

import com.dropbox.core.v2.users.FullAccount;

import androidx.recyclerview.widget.RecyclerView;

import app.cloud.DropboxSession;
import app.settings.FolderPicker;
import app.settings.Helpers;
import app.settings.InputBinder;
import app.ui.list.ProviderTypeAdapter;

import app.tasks.GestureService;

import databinding.ManageProfileBinding;

import it.galremex.changercloud.ManageProfileActivity;

import app.model.ImageSource;

import app.prefs.PrefsHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Tasks run on ManageProfileActivity, selected by id.
 */
public final class ProfileInitTask implements Runnable {

    /**
     * Selects the task: 0 and 4 open the folder chooser, 1 checks the signed-in account, 2 loads
     * wallpapers, 3 clears the wallpaper count, other values fill the form.
     */
    public final int $r8$classId;

    // The field to hold the data passed to the constructor
    public final ManageProfileActivity activity;

    public ProfileInitTask(ManageProfileActivity manageProfileActivity, int i) {
        this.$r8$classId = i;
        this.activity = manageProfileActivity;
    }

    @Override
    public final void run() {
        int i;
        ManageProfileActivity activity;
        switch (this.$r8$classId) {
            case 0:
                i = ManageProfileActivity.ZERO;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                activity = this.activity;
                // No account id is passed here, unlike case 4; the two cases also report to
                // different callback ids (5 and 4).
                new FolderPicker(activity.profile, activity, null).showChooser(activity.profileData.folderPath, new ProfileActivityCallback(activity, 5));
                break;
            case 1:
                i = ManageProfileActivity.ZERO;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                activity = this.activity;
                DropboxSession dropboxService = activity.dropboxService;
                if (dropboxService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dropboxService");
                    throw null;
                }
                PrefsHelper loadAccount = dropboxService.loadAccount();
                FullAccount secondaryAccount;
                String accountId;
                // A null account or a null secondaryAccount both leave accountId null, which skips
                // the check below.
                if (loadAccount != null && (secondaryAccount = (FullAccount) loadAccount.secondary) != null) {
                    accountId = secondaryAccount.getAccountId();
                } else {
                    accountId = null;
                }
                // Another account than the profile's one is signed in
                if (accountId != null && !Intrinsics.areEqual(((FullAccount) loadAccount.secondary).getAccountId(), activity.profileData.accountId)) {
                    ManageProfileActivity.runAsync$default(activity, true, null, 2);
                }
                break;
            case 2:
                i = ManageProfileActivity.ZERO;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                activity = this.activity;
                long j = activity.profileId;
                // Wallpapers are loaded for the stored profileId; the result goes to callback id
                // 8.
                activity.callback.getProfile(j, new ProfileActivityCallback(activity, 8));
                break;
            case 3:
                i = ManageProfileActivity.ZERO;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                activity = this.activity;
                ManageProfileBinding manageProfileBinding = activity.binding;
                if (manageProfileBinding != null) {
                    // An empty string clears the count; WallpaperCountUpdater writes it back.
                    manageProfileBinding.textWallpaperCount.setText("");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 4:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                activity = this.activity;
                // The profile's account id is passed so the chooser works in that account; it may
                // be null if none is set yet.
                new FolderPicker(activity.profile, activity, activity.profileData.accountId).showChooser(activity.profileData.folderPath, new ProfileActivityCallback(activity, 4));
                break;
            // Order matters: the type is selected and hasProviders set before the list refresh,
            // and the fields are filled before the purchase request.
            default:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                i = ManageProfileActivity.ZERO;
                activity = this.activity;
                activity.updateLayoutVisibility();
                ProviderTypeAdapter providerTypeAdapter = activity.adapter;
                if (providerTypeAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("providerTypeAdapter");
                    throw null;
                }
                ImageSource source = activity.profile.type;
                // profile.type must not be null here, or this throws before the adapter is
                // touched.
                Intrinsics.checkNotNullParameter(source, "<set-?>");
                providerTypeAdapter.selected = source;
                // Without this flag, saving in ProfileClickListener fails with the "select type"
                // error.
                activity.hasProviders = true;
                RecyclerView.Adapter listAdapter = activity.adapter;
                if (listAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("providerTypeAdapter");
                    throw null;
                }
                // Refresh after selectedType is set so the list redraws with the selection.
                listAdapter.notifyDataSetChanged();
                ManageProfileBinding manageProfileBinding2 = activity.binding;
                if (manageProfileBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                manageProfileBinding2.editName.setText(activity.profile.name);
                ManageProfileBinding manageProfileBinding3 = activity.binding;
                if (manageProfileBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputEditText textInputEditText = manageProfileBinding3.editCategories;
                Intrinsics.checkNotNullExpressionValue(textInputEditText, "binding.editCategories");
                InputBinder.bindInput(textInputEditText, Helpers.categoriesOf(activity), activity.categories);
                ManageProfileBinding manageProfileBinding4 = activity.binding;
                if (manageProfileBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputEditText textInputEditText2 = manageProfileBinding4.editColors;
                Intrinsics.checkNotNullExpressionValue(textInputEditText2, "binding.editColors");
                InputBinder.bindInput(textInputEditText2, Helpers.colorsOf(activity), activity.colors);
                GestureService purchaseService = activity.purchaseService;
                if (purchaseService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("purchaseService");
                    throw null;
                }
                // The purchase check uses the profile type; its result is handled by callback id
                // 0.
                purchaseService.requestPurchase(true, activity.profile.type, null, new ProfileActivityCallback(activity, 0));
                break;
        }
    }
}
