/*
 * Looks both views up by id once, in the constructor. findViewById returns null for an id the
 * layout lacks, so either field can be null.
 */
package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import it.galremex.changercloud.R;

/** Views of the Profiles tab (layout fragment_profiles): the profile cards and the add button. */
public final class FragmentProfilesBinding {
    public final View root;
    public final RecyclerView profilesList;
    public final MaterialButton addProfile;

    public FragmentProfilesBinding(View root) {
        this.root = root;
        this.profilesList = root.findViewById(R.id.profiles_list);
        this.addProfile = root.findViewById(R.id.add_profile);
    }
}
