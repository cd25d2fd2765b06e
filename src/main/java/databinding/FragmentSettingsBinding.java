/*
 * Plain holder for the settings tab views: it stores exactly what the constructor is given, with
 * no lookups and no null checks, so what is present depends entirely on the caller's lookups.
 * customColors is itself a binding, so a colour row is reached as customColors.colorPrimary and so
 * on, while customColorsCard is a separate field beside that nested binding.
 */
package databinding;

import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding of fragment_settings (the build has no binding generator). SettingsFragment looks
 * the views up and builds it; the settings listeners read it.
 */
public final class FragmentSettingsBinding {
    public final ScrollView root;
    public final MaterialCardView aboutCard;
    public final MaterialButton chooseTime;
    public final ContentCustomColorsBinding customColors;
    public final MaterialCardView customColorsCard;
    public final RecyclerView gestureRecycler;
    public final MaterialButtonToggleGroup timeToggleGroup;

    public FragmentSettingsBinding(ScrollView root, MaterialCardView aboutCard, MaterialButton chooseTime,
            ContentCustomColorsBinding customColors, MaterialCardView customColorsCard, RecyclerView gestureRecycler,
            MaterialButtonToggleGroup timeToggleGroup) {
        this.root = root;
        this.aboutCard = aboutCard;
        this.chooseTime = chooseTime;
        this.customColors = customColors;
        this.customColorsCard = customColorsCard;
        this.gestureRecycler = gestureRecycler;
        this.timeToggleGroup = timeToggleGroup;
    }
}
