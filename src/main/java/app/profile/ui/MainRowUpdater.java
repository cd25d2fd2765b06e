/*
 * Copies one ProfileEntity into a profile row of MainActivity, with `$r8$classId` choosing the
 * target row. Id 0 writes the name, the type icon and a click handler into the views under
 * contentMain.f. Any other id first sets ic_home on the icon under f and ic_lock on the icon under
 * g. It then writes the same three items into the views under g and makes that container visible.
 * Each click handler is an OpenProfileClickListener built from the same activity and profile, so
 * tapping a filled row starts ManageProfileActivity for that profile's id.
 */
package app.profile.ui;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import app.settings.Helpers;
import app.wallpaper2.ProfileEntity;
import app.wallpaper2.ActivityMainBinding;

import it.galremex.changercloud.MainActivity;
import it.galremex.changercloud.R;

import views.ProfileBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fills the home screen profile row (0) or the lock screen profile row (other ids) of MainActivity.
 */
public final class MainRowUpdater
        implements Runnable {

    /**
     * Picks the branch in run: 0 takes the first branch, and any other value takes the default
     * branch.
     */
    public final int $r8$classId;

    // The field to hold the data passed to the constructor
    public final MainActivity activity;
    public final ProfileEntity profile;

    /**
     * Only stores references; nothing is checked here, and a null activity is caught only by the
     * check at the start of run.
     */
    public MainRowUpdater(MainActivity mainActivity, ProfileEntity profileEntity, int classId) {
        this.$r8$classId = classId;
        this.activity = mainActivity;
        this.profile = profileEntity;
    }

    @Override
    public final void run() {
        final Object obj = this.activity;
        ProfileEntity profileEntity = this.profile;
        switch ($r8$classId) {
            case 0:
                // Throws NullPointerException naming this$0 when the activity is null, before any
                // view is looked up.
                Intrinsics.checkNotNullParameter((MainActivity) obj, "this$0");
                MainActivity mainActivity = (MainActivity) obj;
                ActivityMainBinding binding = mainActivity.binding;
                // binding is late-initialised, so calling run before it is assigned throws
                // UninitializedPropertyAccessException and the throw null is never reached; the
                // same check repeats before every later view access.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView = (TextView) ((ProfileBinding) binding.contentMain.f).textTitle;
                textView.setText(profileEntity.name);
                ActivityMainBinding binding2 = mainActivity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = (ImageView) ((ProfileBinding) binding2.contentMain.f).imageType;
                // Helpers.typeToIconIndex turns the profile's type into a drawable resource id,
                // which ContextCompat.getDrawable resolves against the activity.
                int iconRes = Helpers.typeToIconIndex(profileEntity.type);
                imageView.setImageDrawable(ContextCompat.getDrawable(mainActivity, iconRes));
                // The container gets listener id 0, but OpenProfileClickListener sends PROFILE_ID
                // with this profile's id and starts ManageProfileActivity for either id.
                ActivityMainBinding binding3 = mainActivity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LinearLayoutCompat) ((ProfileBinding) binding3.contentMain.f).container).setOnClickListener(new OpenProfileClickListener(mainActivity, profileEntity, 0));
                break;
            // Any id other than 0 lands here; 1 and -5 behave alike.
            default:
                Intrinsics.checkNotNullParameter((MainActivity) obj, "this$0");
                MainActivity mainActivity2 = (MainActivity) obj;
                // In this branch the home and lock icons are set on both rows before the second
                // row's name, type icon and handler are filled.
                ActivityMainBinding binding4 = mainActivity2.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView) ((ProfileBinding) binding4.contentMain.f).icon).setImageResource(R.drawable.ic_home);
                ActivityMainBinding binding5 = mainActivity2.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView) ((ProfileBinding) binding5.contentMain.g).icon).setImageResource(R.drawable.ic_lock);
                ActivityMainBinding binding6 = mainActivity2.binding;
                if (binding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView2 = (TextView) ((ProfileBinding) binding6.contentMain.g).textTitle;
                textView2.setText(profileEntity.name);
                ActivityMainBinding binding7 = mainActivity2.binding;
                if (binding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView2 = (ImageView) ((ProfileBinding) binding7.contentMain.g).imageType;
                int iconRes2 = Helpers.typeToIconIndex(profileEntity.type);
                imageView2.setImageDrawable(ContextCompat.getDrawable(mainActivity2, iconRes2));
                // Listener id 1 is used here, which OpenProfileClickListener handles the same way
                // as id 0.
                ActivityMainBinding binding8 = mainActivity2.binding;
                if (binding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LinearLayoutCompat) ((ProfileBinding) binding8.contentMain.g).container).setOnClickListener(new OpenProfileClickListener(mainActivity2, profileEntity, 1));
                // The container is made visible (0 is View.VISIBLE) only after its name, icon and
                // handler are set; the first branch never changes visibility.
                ActivityMainBinding binding9 = mainActivity2.binding;
                if (binding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LinearLayoutCompat) ((ProfileBinding) binding9.contentMain.g).container).setVisibility(0);
                break;
        }
    }
}
