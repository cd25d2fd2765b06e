/*
 * Copies measured view heights from the purchase card binding into the fragment. Variant 0 stores
 * only doneView's height in doneHeight, and any other variant stores listView's height in
 * listHeight and then doneView's height in doneHeight. Heights are read when run executes, and
 * getHeight returns 0 for a view not yet laid out, so this must run after layout.
 */
package app.callbacks3;

import kotlin.jvm.internal.Intrinsics;

import databinding.PurchaseCardBinding;

import it.galremex.changercloud.fragment.PurchaseCardFragment;

public final class PurchaseLayoutRunnable implements Runnable {
   public final int variant;
   public final PurchaseCardFragment fragment;

   public PurchaseLayoutRunnable(PurchaseCardFragment fragment, int variant) {
      this.variant = variant;
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      PurchaseCardBinding binding;
      PurchaseCardFragment fragment;
      switch (this.variant) {
         case 0:
            fragment = this.fragment;
            int defaultState = PurchaseCardFragment.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            binding = fragment.binding;
            // A null binding throws here, before any height is stored.
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            fragment.doneHeight = binding.doneView.getHeight();
            break;
         default:
            fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            binding = fragment.binding;
            PurchaseCardBinding currentBinding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            fragment.listHeight = binding.listView.getHeight();
            // Binding is read again before doneView, so the second height comes from the
            // fragment's current binding.
            currentBinding = fragment.binding;
            if (currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            fragment.doneHeight = currentBinding.doneView.getHeight();
      }

   }
}
