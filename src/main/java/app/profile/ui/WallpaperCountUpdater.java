/*
 * Writes a wallpaper count into ManageProfileActivity's textWallpaperCount view. All three
 * `$r8$classId` branches do the same thing: they format R.string.profile_wallpaper_count with the
 * count and set it as the text, so the id passed to the constructor does not change the result.
 * ProfileInitTask's id 3 clears the same view by setting empty text.
 */
package app.profile.ui;

import kotlin.jvm.internal.Intrinsics;

import databinding.ManageProfileBinding;

import it.galremex.changercloud.ManageProfileActivity;
import it.galremex.changercloud.R;

public final class WallpaperCountUpdater
        implements Runnable {

    public final int $r8$classId;

    // The field to hold the data passed to the constructor
    public final ManageProfileActivity activity;
    public final int count;

    /**
     * The count is fixed when the object is built, so showing a newer count needs a new instance.
     */
    public WallpaperCountUpdater(ManageProfileActivity manageProfileActivity, int count, int id) {
        this.$r8$classId = id;
        this.activity = manageProfileActivity;
        this.count = count;
    }

    @Override
    public final void run() {
        switch ($r8$classId) {
            case 0:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                ManageProfileBinding manageProfileBinding = this.activity.binding;
                if (manageProfileBinding != null) {
                    // The count is boxed as an Integer format argument, so a count of 12 fills the
                    // string's placeholder with 12.
                    String string = this.activity.getString(R.string.profile_wallpaper_count, Integer.valueOf(this.count));
                    manageProfileBinding.textWallpaperCount.setText(string);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            // Identical to case 0.
            case 1:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                ManageProfileBinding manageProfileBinding2 = this.activity.binding;
                if (manageProfileBinding2 != null) {
                    String string2 = this.activity.getString(R.string.profile_wallpaper_count, Integer.valueOf(this.count));
                    manageProfileBinding2.textWallpaperCount.setText(string2);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            // Also identical to case 0, so ids such as 2 or 7 give the same text.
            default:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                ManageProfileBinding manageProfileBinding3 = this.activity.binding;
                if (manageProfileBinding3 != null) {
                    String string3 = this.activity.getString(R.string.profile_wallpaper_count, Integer.valueOf(this.count));
                    manageProfileBinding3.textWallpaperCount.setText(string3);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
