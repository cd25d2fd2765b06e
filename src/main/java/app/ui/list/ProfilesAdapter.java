/*
 * Backs the profiles list. Each card is bound from a ProfileEntity and the two active-profile ids
 * stored in preferences, and every button gets a listener object holding the profile and this
 * adapter. Those listeners and ProfileDeleteTask work on the public fields profiles, selectedId,
 * selectedHolder, prefs and repository directly, so that state is shared with them. The list is
 * the caller's own ArrayList, so any change to it must be followed by the matching notify call.
 * Opening and closing a card's actions goes through setActionsVisible, which animates the bar's
 * height and turns the toggle icon.
 */
package app.ui.list;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.AnimatorUpdater;
import app.callbacks3.AnimatorEndListener;
import app.prefs.PrefsHelper;
import app.settings.Helpers;
import app.wallpaper2.ProfileEntity;

import data.ProfileRepository;

import it.galremex.changercloud.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The profiles list: one card per profile, with a collapsible action bar (use for home, lock or
 * both, delete, duplicate). Only one card's actions are open at a time (selectedId, -1 = none).
 */
public final class ProfilesAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * A raw list of ProfileEntity; onBindViewHolder casts each element.
     */
    public final ArrayList profiles;
    public final PrefsHelper prefs;
    public final ProfileRepository repository;
    /**
     * -1 means no card is open; it is compared with profile ids.
     */
    public long selectedId = -1L;
    /**
     * Set in onBindViewHolder when the open card is bound and cleared by ProfileDeleteTask; null
     * when no card is open.
     */
    public ProfileHolder selectedHolder;

    public ProfilesAdapter(Activity activity, ArrayList profiles) {
        this.activity = activity;
        this.profiles = profiles;
        // Kind 15 opens the settings file that holds current_profile and
        // current_profile_lockscreen.
        this.prefs = new PrefsHelper(activity, 15);
        // Kind 1 is the repository that ProfileDeleteTask deletes profile rows through.
        this.repository = new ProfileRepository(activity, 1);
    }

    /**
     * Shows or hides a card's action bar: its height grows from 0 to its natural height (or
     * shrinks to 0, then it is gone) while the toggle icon turns; onEnd (may be null) runs at the
     * end. mask is the defaults mask of the Kotlin call the callers were compiled from (8: the
     * animation duration, 16: onEnd).
     */
    public static void setActionsVisible(ProfilesAdapter adapter, LinearLayoutCompat actionLayout, ImageView toggleIcon, boolean visible, Function0 onEnd, int mask) {
        // With bit 16 set, onEnd is ignored and end stays null; the duration below is always the
        // system's short animation time.
        Function0 end = (mask & 16) != 0 ? null : onEnd;
        int duration = actionLayout.getResources().getInteger(android.R.integer.config_shortAnimTime);
        // A bar that is not visible starts from 0 whatever height it had before, so expanding a
        // gone bar grows from nothing; a visible bar starts from its current height.
        int from = actionLayout.getVisibility() == View.VISIBLE ? actionLayout.getHeight() : 0;
        int to = 0;
        if (visible) {
            View parent = (View) actionLayout.getParent();
            // The bar is measured against the parent's width, or the screen width before the
            // parent is laid out, so wrapped content gets its real height.
            int width = parent != null && parent.getWidth() > 0 ? parent.getWidth() : actionLayout.getResources().getDisplayMetrics().widthPixels;
            // With an UNSPECIFIED height the measure gives the bar's full natural height; e.g. a
            // 1080-pixel-wide parent that measures the bar at 144 pixels animates it from 0 to
            // 144.
            actionLayout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            to = actionLayout.getMeasuredHeight();
            // The height is pinned to the start value before the bar becomes visible, so it does
            // not show at full size for a frame.
            actionLayout.getLayoutParams().height = from;
            actionLayout.setVisibility(View.VISIBLE);
        }
        // When hiding, to stays 0, so the bar shrinks from its current height; hiding a bar that
        // is already gone animates from 0 to 0 and only runs the end steps.
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new AnimatorUpdater(3, actionLayout));
        // The end step puts the height back to wrap_content, so later content changes resize the
        // bar normally.
        animator.addListener(new AnimatorEndListener(new CollapseEnd(actionLayout, visible)));
        animator.start();
        // 180 degrees marks open and 0 closed, the same rotations onBindViewHolder sets; end runs
        // when the icon turn ends, and the turn shares the height animation's duration.
        toggleIcon.animate().rotation(visible ? 180f : 0f).setDuration(duration).withEndAction(new CallbackRunnable(end, visible ? 0 : 1));
    }

    /** End of setActionsVisible's height animation: back to wrap_content, gone when hidden. */
    private static final class CollapseEnd implements Function0 {
        private final LinearLayoutCompat actionLayout;
        private final boolean visible;

        CollapseEnd(LinearLayoutCompat actionLayout, boolean visible) {
            this.actionLayout = actionLayout;
            this.visible = visible;
        }

        @Override
        public Object invoke() {
            // Only a hide leaves the bar gone; after a show it stays visible.
            if (!visible) {
                actionLayout.setVisibility(View.GONE);
            }
            // The pixel height pinned during the animation is released in both directions.
            actionLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            actionLayout.requestLayout();
            return Unit.INSTANCE;
        }
    }

    @Override
    public final int getItemCount() {
        return this.profiles.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only for the layout params.
        return new ProfileHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_profile, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProfileHolder holder = (ProfileHolder) viewHolder;
        ProfileEntity profile = (ProfileEntity) this.profiles.get(position);
        // -1 means no active profile; both ids are read at every bind, so rebinding a card shows
        // the current state.
        long homeId = prefs.getLongPref("current_profile", -1L);
        long lockId = prefs.getLongPref("current_profile_lockscreen", -1L);
        boolean home = profile.id == homeId;
        boolean lock = profile.id == lockId;
        holder.title.setText(profile.name);
        holder.icon.setImageResource(Helpers.typeToIconIndex(profile.type));
        // One marker covers home, lock or both; it does not tell which.
        holder.activeIcon.setVisibility(home || lock ? View.VISIBLE : View.GONE);
        boolean open = profile.id == selectedId;
        // The open state comes from selectedId, not from the recycled view, so a reused holder
        // never keeps another card's open bar.
        holder.actionLayout.setVisibility(open ? View.VISIBLE : View.GONE);
        holder.toggleIcon.setRotation(open ? 180f : 0f);
        if (open) {
            // Only binding the open card updates selectedHolder; binding a closed card leaves it
            // unchanged.
            selectedHolder = holder;
        }
        holder.toggle.setOnClickListener(new ProductClickListener(profile, this, holder, 1));
        holder.card.setOnClickListener(new ProfileMenuListener(this, profile, 0));
        holder.duplicate.setOnClickListener(new ProfileMenuListener(this, profile, 1));
        // The delete listener is told whether the profile is active on home or lock, and gets the
        // bound position that ProfileDeleteTask later uses.
        holder.delete.setOnClickListener(new ProfileDeleteListener(home || lock, this, profile, position));
        // Each activate listener gets the preference key of its screen and whether the profile is
        // already active there.
        holder.setProfileHome.setOnClickListener(new ProfileActivateListener(home, this, "current_profile", profile, holder));
        holder.setProfileLock.setOnClickListener(new ProfileActivateListener(lock, this, "current_profile_lockscreen", profile, holder));
        // The combined button counts as already set only when the profile is active on both
        // screens.
        holder.setProfileHomeLock.setOnClickListener(new ProfileSelectListener(home && lock, this, profile, holder));
    }
}
