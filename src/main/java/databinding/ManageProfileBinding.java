/*
 * Resolves every view of the manage-profile screen by id once, when the constructor runs on the
 * inflated root. ManageProfileActivity builds it in onCreate and afterwards only changes the
 * visibility, text and listeners of these fields as the source type, folder and account change.
 * findViewById does no checking, so an id the layout lacks leaves a null field that fails only
 * when the activity first touches it.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import it.galremex.changercloud.R;

/** Views of the manage-profile screen (layout activity_manage_profile). */
public final class ManageProfileBinding {
    public final View root;
    public final RecyclerView providerList;
    public final TextInputEditText editName;
    public final TextInputEditText editCategories;
    public final TextInputEditText editColors;
    public final TextView textWallpaperCount;
    public final TextView folderNameText;
    public final TextView folderPathText;
    /**
     * selectFolderView and folderInfoView are shown alternately by updateLayoutVisibility: the
     * first while profileData has no folder, the second once it has one.
     */
    public final View selectFolderView;
    public final View folderInfoView;
    public final View layoutProgress;
    public final TextView titleText;
    public final TextView labelText;
    public final TextView accountText;
    public final View emptyTitleLayout;
    public final View titleLayout;
    public final View accountLayout;
    public final View detailsLayout;
    public final View accountInfoLayout;
    public final MaterialButton loginButton;
    public final MaterialButton saveButton;

    public ManageProfileBinding(View root) {
        this.root = root;
        // The activity gives this list a horizontal LinearLayoutManager and a ProviderTypeAdapter,
        // whose selection decides whether the form has a source type.
        this.providerList = root.findViewById(R.id.provider_list);
        this.editName = root.findViewById(R.id.edit_name);
        this.editCategories = root.findViewById(R.id.edit_categories);
        this.editColors = root.findViewById(R.id.edit_colors);
        this.textWallpaperCount = root.findViewById(R.id.text_wallpaper_count);
        this.folderNameText = root.findViewById(R.id.folder_name_text);
        this.folderPathText = root.findViewById(R.id.folder_path_text);
        this.selectFolderView = root.findViewById(R.id.select_folder);
        this.folderInfoView = root.findViewById(R.id.folder_info);
        this.layoutProgress = root.findViewById(R.id.layout_progress);
        this.titleText = root.findViewById(R.id.title_text);
        this.labelText = root.findViewById(R.id.label_text);
        this.accountText = root.findViewById(R.id.account_text);
        this.emptyTitleLayout = root.findViewById(R.id.empty_title_layout);
        this.titleLayout = root.findViewById(R.id.title_layout);
        this.accountLayout = root.findViewById(R.id.account_layout);
        this.detailsLayout = root.findViewById(R.id.details_layout);
        this.accountInfoLayout = root.findViewById(R.id.account_info_layout);
        this.loginButton = root.findViewById(R.id.login_button);
        this.saveButton = root.findViewById(R.id.save_button);
    }
}
