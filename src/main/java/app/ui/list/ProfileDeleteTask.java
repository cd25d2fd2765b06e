package app.ui.list;

import app.wallpaper2.ProfileEntity;

import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Confirmed delete of a profile card: the row is deleted from the database on a worker thread,
 * and the card is removed from the list at its position.
 */
public final class ProfileDeleteTask implements Function0 {
    public final WallpaperDao adapter;
    public final ProfileEntity profile;
    public final int position;
    public final int kind;

    public ProfileDeleteTask(WallpaperDao adapter, ProfileEntity profile, int position, int kind) {
        this.adapter = adapter;
        this.profile = profile;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Executors.newSingleThreadExecutor().execute(new DatabaseRunnable(adapter.repository, profile.id, null, 1));
        if (profile.id == adapter.selectedId) {
            adapter.selectedId = -1L;
            adapter.selectedHolder = null;
        }
        adapter.profiles.remove(profile);
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, adapter.profiles.size() - position);
        return Unit.INSTANCE;
    }
}
