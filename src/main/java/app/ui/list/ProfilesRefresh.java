/*
 * Works as a Function0 callback. invoke calls notifyDataSetChanged on the adapter whatever the
 * kind, so every bound row is redrawn from the adapter's current data, and it returns Unit as
 * Function0 requires.
 */
package app.ui.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs when a card's action bar has closed after the current profile changed (kind 0: home and
 * lock, kind 1: one screen): rebinds the list so the active markers follow the new profile.
 */
public final class ProfilesRefresh implements Function0 {
    public final ProfilesAdapter adapter;
    public final int kind;

    public ProfilesRefresh(ProfilesAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
