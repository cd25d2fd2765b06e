package app.wallpaper2;

import app.data.CacheOwner;

/**
 * Mode 0 passes the loaded profile, or null, to the callback. Any other mode passes whether a
 * profile with that id exists.
 */
public final class ProfileQueryRunnable implements Runnable {
    public final int mode;
    public final d9.c_2 callback;
    public final CacheOwner owner;
    public final long profileId;

    public ProfileQueryRunnable(d9.c_2 callback, CacheOwner owner, long profileId, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.owner = owner;
        this.profileId = profileId;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        long profileId = this.profileId;
        CacheOwner owner = this.owner;
        d9.c_2 callback = this.callback;
        switch (mode) {
            case 0:
                s8.p_2.i(callback, "$callback");
                s8.p_2.i(owner, "this$0");
                // The query runs on whatever thread calls run().
                callback.invoke(((ProfileDao) owner.dao).getProfile(profileId));
                return;
            default:
                s8.p_2.i(callback, "$callback");
                s8.p_2.i(owner, "this$0");
                callback.invoke(((ProfileDao) owner.dao).getProfile(profileId) != null);
                return;
        }
    }
}
