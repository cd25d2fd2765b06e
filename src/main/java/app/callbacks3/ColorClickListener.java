/*
 * Opens the fragment's color picker for one of three slots, chosen by variant. Each branch checks
 * the captured fragment, color list and binding, fetches the fragment's colorHelper, and calls
 * showColorPicker with the list, a slot index and a ColorFilterCallback built with that same
 * index. Variant 0 uses index 0, variant 1 uses index 1, and every other value uses index 2.
 */
package app.callbacks3;

import android.view.View;

import app.settings.ColorPickerHelper;
import kotlin.jvm.internal.Intrinsics;

import databinding.FragmentSettingsBinding;

import it.galremex.changercloud.fragment.SettingsFragment;

import java.util.ArrayList;
import java.util.List;

public final class ColorClickListener implements View.OnClickListener {
   /**
    * Picks the slot: a negative value or any value above 1 falls through to slot 2.
    */
   public final int variant;
   public final SettingsFragment fragment;
   /**
    * The same list goes to the picker whatever the variant.
    */
   public final List colors;
   public final FragmentSettingsBinding binding;

   public ColorClickListener(SettingsFragment fragment, ArrayList colors, FragmentSettingsBinding binding, int variant) {
      this.variant = variant;
      this.fragment = fragment;
      this.colors = colors;
      this.binding = binding;
   }

   @Override
   public final void onClick(View view) {
      SettingsFragment fragment;
      List colors;
      FragmentSettingsBinding binding;
      ColorPickerHelper helper;
      switch (this.variant) {
         case 0:
            fragment = this.fragment;
            colors = this.colors;
            binding = this.binding;
            int firstIndex = SettingsFragment.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Intrinsics.checkNotNullParameter(colors, "$stringColors");
            Intrinsics.checkNotNullParameter(binding, "$binding");
            helper = fragment.colorHelper;
            if (helper == null) {
               // A null colorHelper throws here, before any picker opens.
               Intrinsics.throwUninitializedPropertyAccessException("alertChooseColor");
               throw null;
            }

            // The picker and its ColorFilterCallback both get index 0; each branch passes one
            // matching index to both, so any change to one index must also be made to the other.
            helper.showColorPicker(colors, 0, new ColorFilterCallback(binding, 0));
            break;
         case 1:
            fragment = this.fragment;
            colors = this.colors;
            binding = this.binding;
            int secondIndex = SettingsFragment.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Intrinsics.checkNotNullParameter(colors, "$stringColors");
            Intrinsics.checkNotNullParameter(binding, "$binding");
            helper = fragment.colorHelper;
            if (helper == null) {
               Intrinsics.throwUninitializedPropertyAccessException("alertChooseColor");
               throw null;
            }

            // Same steps as variant 0, with index 1 given to both the picker and the callback.
            helper.showColorPicker(colors, 1, new ColorFilterCallback(binding, 1));
            break;
         default:
            fragment = this.fragment;
            colors = this.colors;
            binding = this.binding;
            int thirdIndex = SettingsFragment.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Intrinsics.checkNotNullParameter(colors, "$stringColors");
            Intrinsics.checkNotNullParameter(binding, "$binding");
            helper = fragment.colorHelper;
            if (helper == null) {
               Intrinsics.throwUninitializedPropertyAccessException("alertChooseColor");
               throw null;
            }

            // Reached by every variant other than 0 and 1, with index 2.
            helper.showColorPicker(colors, 2, new ColorFilterCallback(binding, 2));
      }

   }
}
