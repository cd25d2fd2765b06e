package app.wallpaper2;

import androidx.room.RoomDatabase;

/**
 * Callback added to the Room builder of ChangerDatabase. It keeps Room's default behaviour on
 * create and open: the tables start empty and the main screen adds the default profile itself.
 */
public final class ChangerCallback extends RoomDatabase.Callback {
}
