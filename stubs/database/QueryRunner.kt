// Stand-in for androidx.room.CoroutinesRoom.execute (not in a transaction), as SetWallpaperController names it.
package database

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

object QueryRunner {
    suspend fun <R> execute(db: RoomDatabase, signal: CancellationSignal, callable: Callable<R>): R = CoroutinesRoom.execute(db, false, signal, callable)
}
