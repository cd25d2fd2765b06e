// Stand-in for androidx.room.RoomDatabase under the name persistence.RoomDatabase (ActionModeCallbackWrapper,
// ProfileDeletionOrUpdateAdapter, ProfileOrderQueryStatement). The first commit gives the app's database three
// names (persistence.RoomDatabase, e2.z_2, room.RoomDatabase); the three stand-ins extend one another, so the one
// database (ChangerDatabase extends room.RoomDatabase) reaches every file under the name that file gives it.
package persistence;

public abstract class RoomDatabase extends androidx.room.RoomDatabase {
}
