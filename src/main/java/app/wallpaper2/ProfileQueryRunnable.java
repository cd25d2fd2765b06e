/*
 * Runs one profile lookup through the repository's DAO and passes the answer to a Kotlin callback.
 * Mode 0 passes the ProfileEntity or null, and any other mode passes a Boolean telling whether the
 * profile exists. The query and the callback both run on whatever thread calls run().
 */
package app.wallpaper2;

import data.ProfileRepository;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileQueryRunnable implements Runnable {
    public final int mode;
    public final Function1 callback;
    public final ProfileRepository owner;
    public final long profileId;

    public ProfileQueryRunnable(Function1 callback, ProfileRepository owner, long profileId, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.owner = owner;
        this.profileId = profileId;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        long profileId = this.profileId;
        ProfileRepository owner = this.owner;
        Function1 callback = this.callback;
        switch (mode) {
            case 0:
                // checkNotNullParameter throws NullPointerException naming the field before the
                // DAO is touched. The owner's dao must be a database-role ProfileDao for the cast
                // to succeed.
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                callback.invoke(((ProfileDao) owner.dao).getProfile(profileId));
                return;
            default:
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                callback.invoke(((ProfileDao) owner.dao).getProfile(profileId) != null);
                return;
        }
    }
}
