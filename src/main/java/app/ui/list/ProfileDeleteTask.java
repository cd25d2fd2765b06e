/*
 * Runs once the user confirms deleting a profile card. It queues the database work on the
 * repository's executor and updates the adapter at once, without waiting for the write to finish.
 * The list changes and notify calls happen on the calling thread, so invoke has to run on the main
 * thread.
 */
package app.ui.list;

import app.wallpaper2.ProfileEntity;

import data.ProfileRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Confirmed delete of a profile card: the row and its cached wallpapers are deleted from the
 * database on a worker thread, and the card is removed from the list at its position.
 */
public final class ProfileDeleteTask implements Function0 {
    public final ProfilesAdapter adapter;
    public final ProfileEntity profile;
    public final int position;
    public final int kind;

    public ProfileDeleteTask(ProfilesAdapter adapter, ProfileEntity profile, int position, int kind) {
        this.adapter = adapter;
        this.profile = profile;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        long profileId = profile.id;
        ProfileRepository wallpapers = new ProfileRepository(adapter.activity, 2);
        // After the row is gone, its cached wallpapers go too (DatabaseRunnable kind 2 on the
        // wallpaper table, with nothing left to run after it).
        Function0 deleteCache = () -> {
            new DatabaseRunnable(wallpapers, profileId, (Function0) () -> Unit.INSTANCE, 2).run();
            return Unit.INSTANCE;
        };
        // On the store's one worker, after any earlier write of this profile.
        ProfileRepository.getExecutor().execute(new DatabaseRunnable(adapter.repository, profileId, deleteCache, 1));
        // If the deleted card was the open one, the selection is cleared so selectedHolder does
        // not keep a holder whose card is gone.
        if (profile.id == adapter.selectedId) {
            adapter.selectedId = -1L;
            adapter.selectedHolder = null;
        }
        // remove(Object) drops the first equal element, so the position argument is used only for
        // the notifications.
        adapter.profiles.remove(profile);
        adapter.notifyItemRemoved(position);
        // The rows after the removed one are rebound so the positions their delete listeners hold
        // stay current; e.g. removing position 2 of 6 leaves 5 rows and rebinds positions 2 to 4.
        adapter.notifyItemRangeChanged(position, adapter.profiles.size() - position);
        return Unit.INSTANCE;
    }
}
