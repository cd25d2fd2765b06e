package app.profile.ui;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import app.settings.Helpers;
import app.wallpaper2.ProfileEntity;
import app.wallpaper2.WallpaperStore;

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
     * Selects the branch in run(): 0 fills the home screen row, any other value fills the lock
     * screen row.
     */
    public final int $r8$classId;

    // The field to hold the data passed to the constructor
    public final MainActivity activity;
    public final ProfileEntity profile;

    /**
     * The int only picks the branch; activity and profile are used by both branches.
     */
    public MainRowUpdater(MainActivity mainActivity, ProfileEntity profileEntity, int i) {
        this.$r8$classId = i;
        this.activity = mainActivity;
        this.profile = profileEntity;
    }

    /**
     * Every view access re-reads mainActivity.binding and throws if it is still null, so this must
     * run after binding is assigned. It sets views, so it has to run on the main thread.
     */
    @Override
    public final void run() {
        final Object obj = this.activity;
        ProfileEntity profileEntity = this.profile;
        switch ($r8$classId) {
            case 0:
                Intrinsics.checkNotNullParameter((MainActivity) obj, "this$0");
                MainActivity mainActivity = (MainActivity) obj;
                WallpaperStore wallpaperStore = mainActivity.binding;
                // If the helper returned instead of throwing, "throw null" would still stop here
                // with a NullPointerException.
                if (wallpaperStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView = (TextView) ((ProfileBinding) wallpaperStore.contentMain.f).textTitle;
                textView.setText(profileEntity.name);
                WallpaperStore wallpaperStore2 = mainActivity.binding;
                if (wallpaperStore2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = (ImageView) ((ProfileBinding) wallpaperStore2.contentMain.f).imageType;
                // The row icon comes from the profile type, so two profiles of the same type show
                // the same icon.
                int iconRes = Helpers.typeToIconIndex(profileEntity.type);
                imageView.setImageDrawable(ContextCompat.getDrawable(mainActivity, iconRes));
                // A tap on the home row opens this profile; listener id 0 marks the home row.
                WallpaperStore wallpaperStore3 = mainActivity.binding;
                if (wallpaperStore3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LinearLayoutCompat) ((ProfileBinding) wallpaperStore3.contentMain.f).container).setOnClickListener(new OpenProfileClickListener(mainActivity, profileEntity, 0));
                break;
            // Both rows get their screen icons here, the home row included, before the lock row is
            // filled and shown.
            default:
                Intrinsics.checkNotNullParameter((MainActivity) obj, "this$0");
                MainActivity mainActivity2 = (MainActivity) obj;
                WallpaperStore wallpaperStore4 = mainActivity2.binding;
                if (wallpaperStore4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView) ((ProfileBinding) wallpaperStore4.contentMain.f).icon).setImageResource(R.drawable.ic_home);
                WallpaperStore wallpaperStore5 = mainActivity2.binding;
                if (wallpaperStore5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView) ((ProfileBinding) wallpaperStore5.contentMain.g).icon).setImageResource(R.drawable.ic_lock);
                WallpaperStore wallpaperStore6 = mainActivity2.binding;
                if (wallpaperStore6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView2 = (TextView) ((ProfileBinding) wallpaperStore6.contentMain.g).textTitle;
                textView2.setText(profileEntity.name);
                WallpaperStore wallpaperStore7 = mainActivity2.binding;
                if (wallpaperStore7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The icon is resolved the same way as for the home row, from the profile type.
                ImageView imageView2 = (ImageView) ((ProfileBinding) wallpaperStore7.contentMain.g).imageType;
                int iconRes2 = Helpers.typeToIconIndex(profileEntity.type);
                imageView2.setImageDrawable(ContextCompat.getDrawable(mainActivity2, iconRes2));
                WallpaperStore wallpaperStore8 = mainActivity2.binding;
                if (wallpaperStore8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LinearLayoutCompat) ((ProfileBinding) wallpaperStore8.contentMain.g).container).setOnClickListener(new OpenProfileClickListener(mainActivity2, profileEntity, 1));
                // The lock row is made visible (0 is View.VISIBLE) only after its title, icon and
                // click listener are set.
                WallpaperStore wallpaperStore9 = mainActivity2.binding;
                if (wallpaperStore9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LinearLayoutCompat) ((ProfileBinding) wallpaperStore9.contentMain.g).container).setVisibility(0);
                break;
        }
    }
}
