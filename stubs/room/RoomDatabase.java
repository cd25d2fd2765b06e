// Stand-in for androidx.room.RoomDatabase under the name room.RoomDatabase (WallpaperDao, WallpaperQueryCallable,
// WallpaperCleanup). It extends e2.z_2 (another name of the same class, see persistence.RoomDatabase), and the
// app's ChangerDatabase extends it.
package room;

public abstract class RoomDatabase extends e2.z_2 {
}
