package app.profile.ui;

import app.wallpaper2.Wallpaper;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import it.galremex.changercloud.MainActivity;

import kotlin.Unit;

/**
 * Hands each collected value to MainActivity, with {@code true} for id 0 and {@code false} otherwise.
 */
public final class MainStateCallback
        implements FlowCollector {

    /**
     * Selects the flag passed to showWallpaper: true for 0, false for any other value.
     */
    public final int $r8$classId;

    // The field to hold the data passed to the constructor
    public final MainActivity activity;

    public MainStateCallback(MainActivity mainActivity, int classId) {
        this.$r8$classId = classId;
        this.activity = mainActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object obj3 = Unit.INSTANCE;
        switch ($r8$classId) {
            case 0:
                Wallpaper wallpaper = (Wallpaper) obj;
                this.activity.showWallpaper(wallpaper, true);
                break;
            default:
                Wallpaper wallpaper2 = (Wallpaper) obj;
                this.activity.showWallpaper(wallpaper2, false);
                break;
        }
        return obj3;
    }
}
