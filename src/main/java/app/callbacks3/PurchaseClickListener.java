/*
 * Handles two clicks on the purchase card. Variant 0 opens the store's subscription management
 * page with a VIEW intent and shows an error toast when no activity can handle that intent. Any
 * other variant toggles the card's purchase details by calling togglePurchaseDetails with null.
 */
package app.callbacks3;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import it.galremex.changercloud.R;
import it.galremex.changercloud.fragment.PurchaseCardFragment;

public final class PurchaseClickListener implements View.OnClickListener {
   public final int variant;
   public final PurchaseCardFragment fragment;

   public PurchaseClickListener(PurchaseCardFragment fragment, int variant) {
      this.variant = variant;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      Intent intent;
      PurchaseCardFragment fragment;
      switch (this.variant) {
         case 0:
            fragment = this.fragment;
            int subscriptionsState = PurchaseCardFragment.DEFAULT_STATE;
            Intrinsics.checkNotNullParameter(fragment, "this$0");

            try {
               intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions"));
               fragment.startActivity(intent);
            } catch (ActivityNotFoundException exception) {
               Toast.makeText(fragment.getActivity(), R.string.error_cant_open_the_play_store, 0).show();
               exception.printStackTrace();
            }

            return;
         default:
            fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            int detailsState = PurchaseCardFragment.DEFAULT_STATE;
            fragment.togglePurchaseDetails(null);
      }

   }
}
