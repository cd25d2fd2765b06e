/*
 * Caches every view of one profile card so that the profile click listeners can reach them without
 * repeated lookups. Each view is looked up once in the constructor. A missing id fails the
 * not-null check and a wrong view type fails the cast, so the card layout must define all twelve
 * ids with matching types.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import it.galremex.changercloud.R;

public final class ProfileHolder extends RecyclerView.ViewHolder {
    public final CardView card;
    /**
     * Together with toggleIcon, this view is what ProfilesAdapter.setActionsVisible receives when
     * a row is expanded or collapsed. The row toggle and the activate and select listeners all
     * pass it.
     */
    public final LinearLayoutCompat actionLayout;
    public final LinearLayoutCompat toggle;
    public final ImageView delete;
    public final ImageView duplicate;
    public final ImageView icon;
    public final TextView title;
    public final ImageView activeIcon;
    /**
     * Always passed alongside actionLayout to setActionsVisible in the listeners shown here.
     */
    public final ImageView toggleIcon;
    /**
     * The three set-profile images map to the set_profile_home, set_profile_lock and
     * set_profile_home_lock ids.
     */
    public final ImageView setProfileHome;
    public final ImageView setProfileHomeLock;
    public final ImageView setProfileLock;

    /**
     * Each field is assigned independently, so the lookup order does not matter. R.id.card_view
     * maps to card, and the toggle and action_layout containers are separate from the toggleIcon
     * image.
     */
    public ProfileHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.card_view);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.card_view)");
        this.card = (CardView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.icon);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.icon)");
        this.icon = (ImageView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.title)");
        this.title = (TextView) findViewById3;
        View findViewById4 = itemView.findViewById(R.id.set_profile_home);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.set_profile_home)");
        this.setProfileHome = (ImageView) findViewById4;
        View findViewById5 = itemView.findViewById(R.id.set_profile_lock);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.set_profile_lock)");
        this.setProfileLock = (ImageView) findViewById5;
        View findViewById6 = itemView.findViewById(R.id.set_profile_home_lock);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.set_profile_home_lock)");
        this.setProfileHomeLock = (ImageView) findViewById6;
        View findViewById7 = itemView.findViewById(R.id.delete);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "itemView.findViewById(R.id.delete)");
        this.delete = (ImageView) findViewById7;
        View findViewById8 = itemView.findViewById(R.id.duplicate);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "itemView.findViewById(R.id.duplicate)");
        this.duplicate = (ImageView) findViewById8;
        View findViewById9 = itemView.findViewById(R.id.toggle);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "itemView.findViewById(R.id.toggle)");
        this.toggle = (LinearLayoutCompat) findViewById9;
        View findViewById10 = itemView.findViewById(R.id.action_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "itemView.findViewById(R.id.action_layout)");
        this.actionLayout = (LinearLayoutCompat) findViewById10;
        View findViewById11 = itemView.findViewById(R.id.toggleIcon);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "itemView.findViewById(R.id.toggleIcon)");
        this.toggleIcon = (ImageView) findViewById11;
        View findViewById12 = itemView.findViewById(R.id.activeIcon);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "itemView.findViewById(R.id.activeIcon)");
        this.activeIcon = (ImageView) findViewById12;
    }
}
