/*
 * Builds the settings screen from its layout. It binds the views, including the nested
 * custom-colors block, then wires the time-type toggle, the choose-time button, the custom
 * computed colors card and a two-row gesture list. The time type stored in prefService selects
 * both the checked toggle button and, through updateTimeButton, the text and alignment of the
 * choose-time button. The custom colors card is shown only on API 31 and newer, and on devices
 * that fail the platform check only when a registry entry for the manufacturer or brand exists and
 * is available. If any required view is absent, a NullPointerException naming it is thrown.
 */
package it.galremex.changercloud.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks3.CheckedChangeListener;
import app.callbacks3.ColorClickListener;
import app.callbacks3.SettingsClickListener;
import app.callbacks3.EnumSwitchMap3;
import app.callbacks3.TimeToggleListener;

import kotlin.collections.CollectionsKt;

import colors.ManufacturerEntry;
import colors.ManufacturerRegistry;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;

import compat.DeviceChecks;

import databinding.FragmentSettingsBinding;

import enums.EnumOrdinals;

import databinding.ContentCustomColorsBinding;

import it.galremex.changercloud.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import app.model.ItemData;

import app.prefs.PrefsHelper;

import app.tasks.GestureService;

import app.settings.ColorPickerHelper;
import androidx.viewbinding.ViewBindings;
import app.settings.TimetableSettings;

import kotlin.text.StringsKt;

import app.ui.list.SettingsAdapter;


/**
 * Keeps no binding field: every view is bound locally in onCreateView and captured by the
 * listeners created there.
 */
public final class SettingsFragment extends Fragment {
   public static final int DEFAULT_INDEX;
   /**
    * The five helpers are created in onCreateView and stay null before it. prefService supplies
    * the time type, the custom colors and their enabled flag.
    */
   public PrefsHelper prefService;
   public PrefsHelper wallpaperEventService;
   public ColorPickerHelper frequencyHelper;
   public TimetableSettings timetableHelper;
   public ColorPickerHelper colorHelper;

   static {
      DEFAULT_INDEX = 0;
   }

   /**
    * Time type 1 shows the choose-frequency text and aligns the button to the start; any other
    * value shows the manage-timetables text aligned to the end. onCreateView calls this after the
    * toggle group has been set up.
    */
   public final void updateTimeButton(MaterialButton button) {
      // -2 is WRAP_CONTENT for both width and height, and these new params replace any the button
      // had from its layout.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
      if (prefService.getTimeType() == 1) {
         button.setText(getString(R.string.choose_frequency));
         params.gravity = GravityCompat.START;
      } else {
         button.setText(getString(R.string.manage_timetables));
         params.gravity = GravityCompat.END;
      }
      button.setLayoutParams(params);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = getLayoutInflater().inflate(R.layout.fragment_settings, null, false);
      // missingId holds the id of the top-level view being looked up, and the bindingFailed label
      // lets a failed top-level lookup break out to the exception after the block.
      int missingId = R.id.about_card;
      MaterialCardView aboutCardView = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.about_card);
      bindingFailed: {
         if (aboutCardView != null) {
            missingId = R.id.choose_time;
            MaterialButton chooseTime = (MaterialButton) ViewBindings.findChildViewById(view, R.id.choose_time);
            if (chooseTime != null) {
               missingId = R.id.contentCustomColors;
               View customColorsView = ViewBindings.findChildViewById(view, R.id.contentCustomColors);
               if (customColorsView != null) {
                  // Lookups inside contentCustomColors track their own missingColorsId. On failure
                  // they fall through to a separate exception that resolves the name with that
                  // view's resources.
                  int missingColorsId = R.id.color_primary;
                  ImageView colorPrimary = (ImageView) ViewBindings.findChildViewById(customColorsView, R.id.color_primary);
                  if (colorPrimary != null) {
                     missingColorsId = R.id.color_primary_layout;
                     LinearLayoutCompat colorPrimaryLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(customColorsView,
                             R.id.color_primary_layout);
                     if (colorPrimaryLayout != null) {
                        missingColorsId = R.id.color_secondary;
                        ImageView colorSecondary = (ImageView) ViewBindings.findChildViewById(customColorsView, R.id.color_secondary);
                        if (colorSecondary != null) {
                           missingColorsId = R.id.color_secondary_layout;
                           LinearLayoutCompat colorSecondaryLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(customColorsView,
                                   R.id.color_secondary_layout);
                           if (colorSecondaryLayout != null) {
                              missingColorsId = R.id.color_tertiary;
                              ImageView colorTertiary = (ImageView) ViewBindings.findChildViewById(customColorsView, R.id.color_tertiary);
                              if (colorTertiary != null) {
                                 missingColorsId = R.id.color_tertiary_layout;
                                 View colorTertiaryLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(customColorsView,
                                         R.id.color_tertiary_layout);
                                 if (colorTertiaryLayout != null) {
                                    missingColorsId = R.id.custom_colors_choose_layout;
                                    View customColorsChooseLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(customColorsView,
                                            R.id.custom_colors_choose_layout);
                                    if (customColorsChooseLayout != null) {
                                       missingColorsId = R.id.custom_colors_enabled;
                                       CompoundButton customColorsEnabled = (CheckBox) ViewBindings.findChildViewById(customColorsView,
                                               R.id.custom_colors_enabled);
                                       if (customColorsEnabled != null) {
                                          LinearLayoutCompat customColorsRoot = (LinearLayoutCompat) customColorsView;
                                          // Every view of the included custom colors layout has
                                          // been found, so its binding is built before the
                                          // remaining top-level views are checked.
                                          ContentCustomColorsBinding customColorsBinding = new ContentCustomColorsBinding(customColorsRoot, colorPrimary, colorPrimaryLayout,
                                                  colorSecondary, colorSecondaryLayout, colorTertiary, colorTertiaryLayout,
                                                  customColorsChooseLayout, customColorsEnabled);
                                          missingId = R.id.custom_colors_card;
                                          MaterialCardView customColorsCard = (MaterialCardView) ViewBindings.findChildViewById(view,
                                                  R.id.custom_colors_card);
                                          if (customColorsCard != null) {
                                             missingId = R.id.gesture_recycler;
                                             RecyclerView gestureRecycler = (RecyclerView) ViewBindings.findChildViewById(view,
                                                     R.id.gesture_recycler);
                                             if (gestureRecycler != null) {
                                                missingId = R.id.purchase_fragment;
                                                // The purchase fragment container only has to exist;
                                                // it is not kept in the binding.
                                                if ((FragmentContainerView) ViewBindings.findChildViewById(view,
                                                        R.id.purchase_fragment) != null) {
                                                   // Both time buttons must exist but are not stored.
                                                   // Here missingId changes only after a lookup has
                                                   // failed, so the message still names the right
                                                   // button.
                                                   if ((Button) ViewBindings.findChildViewById(view, R.id.time_frequency) == null) {
                                                      missingId = R.id.time_frequency;
                                                   } else if ((Button) ViewBindings.findChildViewById(view,
                                                           R.id.time_timetables) == null) {
                                                      missingId = R.id.time_timetables;
                                                   } else {
                                                      missingId = R.id.time_type;
                                                      MaterialButtonToggleGroup timeType = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(view,
                                                              R.id.time_type);
                                                      if (timeType != null) {
                                                         // The inflated view itself is the ScrollView root.
                                                         ScrollView root = (ScrollView) view;
                                                         FragmentSettingsBinding binding = new FragmentSettingsBinding(root, aboutCardView,
                                                                 chooseTime, customColorsBinding, customColorsCard, gestureRecycler, timeType);
                                                         this.prefService = new PrefsHelper(requireContext(), 15);
                                                         wallpaperEventService = new PrefsHelper(requireContext(), 14);
                                                         frequencyHelper = new ColorPickerHelper(requireContext(), 1);
                                                         timetableHelper = new TimetableSettings(requireContext());
                                                         colorHelper = new ColorPickerHelper(requireContext(), 0);
                                                         int timeTypeValue = prefService.getTimeType();
                                                         int timeTypeButton;
                                                         // The stored time type goes through
                                                         // EnumOrdinals.ordinal and EnumSwitchMap3.mapping.
                                                         // Only a mapped value of 1 checks the frequency
                                                         // button; every other value checks the timetables
                                                         // button.
                                                         switch (EnumSwitchMap3.mapping[EnumOrdinals.ordinal(timeTypeValue)]) {
                                                            case 1:
                                                               timeTypeButton = R.id.time_frequency;
                                                               break;
                                                            default:
                                                               timeTypeButton = R.id.time_timetables;
                                                               break;
                                                         }
                                                         // The saved state is checked before the listener is
                                                         // added on the next line, so restoring it does not
                                                         // call onSelected.
                                                         timeType.check(timeTypeButton);
                                                         TimeToggleListener toggleListener = new TimeToggleListener(binding, this);
                                                         // The lambda passes on only checkedId, so onSelected
                                                         // is called with a button's id whether that button
                                                         // became checked or unchecked.
                                                         timeType.addOnButtonCheckedListener((group, checkedId, isChecked) -> toggleListener.onSelected(checkedId));
                                                         updateTimeButton(chooseTime);
                                                         chooseTime.setOnClickListener(new SettingsClickListener(this, 0));
                                                         int sdkInt = Build.VERSION.SDK_INT;
                                                         // 8 is View.GONE and 0 is View.VISIBLE, the two
                                                         // values used in the visibility calls below.
                                                         int gone = 8;
                                                         // Breaking out of this label skips the rest of the
                                                         // custom colors setup, while the gesture list below
                                                         // is still built.
                                                         customColors: {
                                                            // Below API 31 the custom colors card is hidden.
                                                            if (sdkInt >= 31) {
                                                               Map manufacturers = ManufacturerRegistry.byManufacturer;
                                                               if (sdkInt >= 31) {
                                                                  // Custom computed colors are only offered on supported devices.
                                                                  if (!DeviceChecks.isPlatformSupported()) {
                                                                     // The name is lowercased with Locale.ROOT so the key
                                                                     // does not change with the device language. The
                                                                     // manufacturer map is tried first, and the brand map
                                                                     // only when it has no entry.
                                                                     String manufacturerName = Build.MANUFACTURER;
                                                                     Locale locale = Locale.ROOT;
                                                                     String manufacturerKey = manufacturerName.toLowerCase(locale);
                                                                     ManufacturerEntry manufacturer = (ManufacturerEntry) ManufacturerRegistry.byManufacturer.get(manufacturerKey);
                                                                     if (manufacturer == null) {
                                                                        String brandKey = Build.BRAND.toLowerCase(locale);
                                                                        manufacturer = (ManufacturerEntry) ManufacturerRegistry.byBrand.get(brandKey);
                                                                     }
                                                                     // On devices that fail the platform check, the card
                                                                     // stays visible only for a registry entry whose
                                                                     // isAvailable returns true.
                                                                     if (manufacturer == null || !manufacturer.isAvailable()) {
                                                                        customColorsCard.setVisibility(8);
                                                                        break customColors;
                                                                     }
                                                                  }
                                                                  // The enabled flag defaults to false, which hides
                                                                  // the colour choice layout until the box is checked.
                                                                  boolean enabled = ((SharedPreferences) prefService.secondary)
                                                                          .getBoolean("custom_computed_colors_enabled", false);
                                                                  customColorsChooseLayout.setVisibility(enabled ? 0 : gone);
                                                                  customColorsEnabled.setChecked(enabled);
                                                                  // The listener is attached after setChecked, so
                                                                  // restoring the saved flag does not trigger it.
                                                                  customColorsEnabled.setOnCheckedChangeListener(new CheckedChangeListener(this,
                                                                          1, binding));
                                                                  // Splits the stored value on commas into a mutable
                                                                  // ArrayList. The default gives three entries: index
                                                                  // 0 for primary, 1 for secondary and 2 for tertiary.
                                                                  // A stored value with fewer than three entries makes
                                                                  // get throw IndexOutOfBoundsException, and an entry
                                                                  // Color.parseColor cannot read makes it throw
                                                                  // IllegalArgumentException.
                                                                  ArrayList colors = (ArrayList) CollectionsKt.toCollection(StringsKt.split(prefService.getStringPref(
                                                                          "custom_computed_colors", "#1058C6,#6D4EA1,#4DB6AC"), new String[]{","}, false, 0), new ArrayList());
                                                                  ((ImageView) customColorsBinding.colorPrimary)
                                                                          .setColorFilter(Color.parseColor((String) colors.get(0)));
                                                                  ((ImageView) customColorsBinding.colorSecondary)
                                                                          .setColorFilter(Color.parseColor((String) colors.get(1)));
                                                                  colorTertiary.setColorFilter(Color.parseColor((String) colors.get(2)));
                                                                  ((LinearLayoutCompat) customColorsBinding.colorPrimaryLayout)
                                                                          .setOnClickListener(new ColorClickListener(this, colors, binding, 0));
                                                                  ((LinearLayoutCompat) customColorsBinding.colorSecondaryLayout)
                                                                          .setOnClickListener(new ColorClickListener(this, colors, binding, 1));
                                                                  colorTertiaryLayout.setOnClickListener(new ColorClickListener(this, colors, binding,
                                                                          2));
                                                               } else {
                                                                  customColorsCard.setVisibility(8);
                                                               }
                                                            } else {
                                                               customColorsCard.setVisibility(8);
                                                            }
                                                         }
                                                         Context adapterContext = requireContext();
                                                         // This GestureService is used here only for its
                                                         // context and holder, which are cast to Context and
                                                         // PrefsHelper to read the row titles and stored
                                                         // gestures.
                                                         GestureService gestureService = new GestureService(requireContext(), 19);
                                                         ArrayList entries = new ArrayList<>();
                                                         String tapTitle = ((Context) gestureService.context)
                                                                 .getString(R.string.pref_gesture_tap);
                                                         // toAction turns the stored string into the action
                                                         // shown in the row. An unset tap defaults to
                                                         // disabled and an unset double tap to no_effects.
                                                         int tapAction = GestureService.toAction(((PrefsHelper) gestureService.holder)
                                                                 .getStringPref("gesture_tap", "disabled"));
                                                         // Each ItemData carries the row title, the
                                                         // preference key it edits and that key's current
                                                         // action.
                                                         entries.add(new ItemData(tapTitle, "gesture_tap", tapAction));
                                                         String doubleTapTitle = ((Context) gestureService.context)
                                                                 .getString(R.string.pref_gesture_double_tap);
                                                         int doubleTapAction = GestureService.toAction(((PrefsHelper) gestureService.holder)
                                                                 .getStringPref("gesture_double_tap", "no_effects"));
                                                         entries.add(new ItemData(doubleTapTitle, "gesture_double_tap", doubleTapAction));
                                                         SettingsAdapter adapter = new SettingsAdapter(adapterContext, entries);
                                                         requireContext();
                                                         // LinearLayoutManager defaults to a vertical list.
                                                         gestureRecycler.setLayoutManager(new LinearLayoutManager(adapterContext));
                                                         gestureRecycler.setAdapter(adapter);
                                                         aboutCardView.setOnClickListener(new SettingsClickListener(this, 1));
                                                         return root;
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                          // Reached when any lookup after the custom colors
                                          // binding fails; missingId already names that view.
                                          break bindingFailed;
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
                  String message = "Missing required view with ID: ".concat(customColorsView.getResources().getResourceName(missingColorsId));
                  throw new NullPointerException(message);
               }
            }
         }
      }
      // Failed top-level lookups end here, resolving missingId with the root view's resources.
      String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
      throw new NullPointerException(message);
   }
}
