/*
 * Handles clicks in ManageProfileActivity, with `$r8$classId` choosing the action. Ids 0 and 1
 * call ensureStoragePermission, 2 and 3 call connectService, and every other id saves the form.
 * Saving reads the name field, validates the form, and copies the activity's categories, colors
 * and profileData into its ProfileEntity. When profileId is above 0 the profile is written by a
 * SaveTask on a single background thread; otherwise it goes to the repository's insert. The
 * listener keeps no state of its own, and all reads and writes go to the activity's fields.
 */
package app.profile.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import app.settings.Helpers;
import app.wallpaper2.ProfileEntity;

import com.google.gson.Gson;

import data.ProfileRepository;

import databinding.ManageProfileBinding;

import it.galremex.changercloud.ManageProfileActivity;
import it.galremex.changercloud.R;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.model.SearchTerms;

import tasks.SaveTask;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileClickListener implements View.OnClickListener {

    public final int $r8$classId;

    // The field to hold the data passed to the constructor
    public final ManageProfileActivity activity;

    public ProfileClickListener(ManageProfileActivity manageProfileActivity, int classId) {
        this.$r8$classId = classId;
        this.activity = manageProfileActivity;
    }

    @Override
    public final void onClick(View v) {
        final String str;
        ManageProfileActivity manageProfileActivity = this.activity;
        switch ($r8$classId) {
            case 0:
                Intrinsics.checkNotNullParameter(manageProfileActivity, "this$0");
                manageProfileActivity.ensureStoragePermission();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(manageProfileActivity, "this$0");
                manageProfileActivity.ensureStoragePermission();
                break;
            case 2:
                Intrinsics.checkNotNullParameter(manageProfileActivity, "this$0");
                manageProfileActivity.connectService();
                break;
            case 3:
                Intrinsics.checkNotNullParameter(manageProfileActivity, "this$0");
                manageProfileActivity.connectService();
                break;
            // Save path, taken for any id from 4 upward and for negative ids.
            default:
                Intrinsics.checkNotNullParameter(manageProfileActivity, "this$0");
                ManageProfileBinding manageProfileBinding = manageProfileActivity.binding;
                Integer errorRes = null;
                if (manageProfileBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Editable text = manageProfileBinding.editName.getText();
                String name;
                // A null Editable or a null string both become the empty name, which then fails
                // the name rule below.
                if (text == null || (name = text.toString()) == null) {
                    name = "";
                }
                // The name is written into the profile before validation, so a rejected form still
                // leaves the typed name on the activity's profile.
                ProfileEntity profileEntity = manageProfileActivity.profile;
                Objects.requireNonNull(profileEntity);
                profileEntity.name = name;
                boolean typeChosen = manageProfileActivity.typeChosen;
                // Starts true and becomes false only when both settings blocks serialise to the
                // same JSON as the stored ones.
                boolean changed = true;
                // Form validation: the first failing rule gives the error message
                if (true == !typeChosen) {
                    errorRes = R.string.profile_form_error_select_type;
                } else if (true == Intrinsics.areEqual(manageProfileActivity.profile.name, "")) {
                    errorRes = R.string.profile_form_error_insert_name;
                } else if (Helpers.isCloudProfile(manageProfileActivity.profile) && manageProfileActivity.profileData.accountId == null) {
                    errorRes = R.string.profile_form_error_login_with_account;
                } else if (Helpers.isCloudProfile(manageProfileActivity.profile) && manageProfileActivity.profileData.folder == null) {
                    errorRes = R.string.profile_form_error_choose_folder_cloud;
                } else if (Helpers.isDeviceProfile(manageProfileActivity.profile) && manageProfileActivity.profileData.folder == null) {
                    errorRes = R.string.profile_form_error_choose_folder_device;
                }
                // Shows the message with Toast.LENGTH_LONG (1), and nothing is saved.
                if (errorRes != null) {
                    Toast.makeText(manageProfileActivity, errorRes.intValue(), 1).show();
                }
                if (errorRes == null) {
                    SearchTerms filter = new SearchTerms(manageProfileActivity.categories, manageProfileActivity.colors, 4);
                    // Compares Gson JSON strings of the new and stored settings, so two settings
                    // objects count as unchanged only when every serialised field matches.
                    if (Intrinsics.areEqual(new Gson().toJson(filter), new Gson().toJson(manageProfileActivity.profile.onlineCollectionSettings))
                            && Intrinsics.areEqual(new Gson().toJson(manageProfileActivity.profileData), new Gson().toJson(manageProfileActivity.profile.folderSettings))) {
                        changed = false;
                    }
                    // The new settings replace the stored ones only after the comparison, because
                    // the comparison reads the stored values.
                    ProfileEntity profileEntity2 = manageProfileActivity.profile;
                    profileEntity2.onlineCollectionSettings = filter;
                    profileEntity2.folderSettings = manageProfileActivity.profileData;
                    long profileId = manageProfileActivity.profileId;
                    ProfileRepository profileStore = manageProfileActivity.profileRep;
                    // A profileId above 0 takes the SaveTask path; 0 or below goes to
                    // profileStore.insert with callback id 7.
                    if (profileId > 0L) {
                        // ProfileRefreshAction receives the changed flag computed above together
                        // with the activity.
                        ProfileRefreshAction updateCallback = new ProfileRefreshAction(manageProfileActivity, changed);
                        Objects.requireNonNull(profileStore);
                        // A new single-thread executor runs the one SaveTask with a Handler bound
                        // to the main looper; shutdown lets the queued task finish and then ends
                        // the thread.
                        Executor executor = Executors.newSingleThreadExecutor();
                        Handler handler = new Handler(Looper.getMainLooper());
                        executor.execute(new SaveTask(profileStore, profileEntity2, handler, updateCallback, 3));
                        ((java.util.concurrent.ExecutorService) executor).shutdown();
                    } else {
                        profileStore.insert(profileEntity2, new ProfileActivityCallback(manageProfileActivity, 7));
                    }
                }
                break;
        }
    }
}
