/*
 * Holds the custom colours views as plain final fields, set once from the constructor's arguments.
 * Nothing is looked up or checked here, so each field keeps exactly what was passed, null
 * included. FragmentSettingsBinding carries one of these as its customColors field, so the
 * settings code reaches these rows through that outer binding.
 */
package databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * View binding of content_custom_colors, the custom computed colours block included in
 * fragment_settings as contentCustomColors: three colour previews with their clickable rows, the
 * row holding them (customColorsLayout) and the enabling checkbox.
 */
public final class ContentCustomColorsBinding {
    public final LinearLayoutCompat root;
    public final ImageView colorPrimary;
    public final LinearLayoutCompat colorPrimaryLayout;
    public final ImageView colorSecondary;
    public final LinearLayoutCompat colorSecondaryLayout;
    public final ImageView colorTertiary;
    /**
     * colorTertiaryLayout and customColorsLayout are typed as plain View, unlike the primary and
     * secondary rows, so only View methods reach them without a cast.
     */
    public final View colorTertiaryLayout;
    public final View customColorsLayout;
    public final CompoundButton customColorsEnabled;

    public ContentCustomColorsBinding(LinearLayoutCompat root, ImageView colorPrimary, LinearLayoutCompat colorPrimaryLayout,
            ImageView colorSecondary, LinearLayoutCompat colorSecondaryLayout, ImageView colorTertiary,
            View colorTertiaryLayout, View customColorsLayout, CompoundButton customColorsEnabled) {
        this.root = root;
        this.colorPrimary = colorPrimary;
        this.colorPrimaryLayout = colorPrimaryLayout;
        this.colorSecondary = colorSecondary;
        this.colorSecondaryLayout = colorSecondaryLayout;
        this.colorTertiary = colorTertiary;
        this.colorTertiaryLayout = colorTertiaryLayout;
        this.customColorsLayout = customColorsLayout;
        this.customColorsEnabled = customColorsEnabled;
    }
}
