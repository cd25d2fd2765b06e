/*
 * A Runnable that updates the profile through the repository's DAO and then posts the callback to
 * the given handler, so the callback runs only after the write. All fields are fixed at
 * construction.
 */
package tasks;

import android.os.Handler;

import app.wallpaper2.ProfileDao;
import app.wallpaper2.ProfileEntity;

import data.ProfileRepository;

import kotlin.jvm.functions.Function0;

/**
 * Stores an edited profile (run on a worker thread), then runs the callback on the handler's
 * thread.
 */
public final class SaveTask implements Runnable {
    public final ProfileRepository store;
    public final ProfileEntity profile;
    public final Handler handler;
    public final Function0 callback;
    public final int kind;

    public SaveTask(ProfileRepository store, ProfileEntity profile, Handler handler, Function0 callback, int kind) {
        this.store = store;
        this.profile = profile;
        this.handler = handler;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Blocking write: this task already runs on a worker thread, and the callback must only run
        // once the row is stored.
        ((ProfileDao) store.dao).update(profile);
        // The callback's return value is discarded. The callback runs later on the handler's
        // looper thread, not on this worker thread.
        handler.post(callback::invoke);
    }
}
