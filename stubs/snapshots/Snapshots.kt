// Stand-in for the snapshots.* functions MutableStateHolder imports: Compose runtime's snapshot system
// (androidx.compose.runtime.snapshots, Snapshot.kt), each handing on to the real member of the same name:
// current(r), currentSnapshot() and lock are internal there (reached as the compiled code reaches them), and
// readable(r, id, invalid) is private there, so it is reached by reflection.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package snapshots

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.StateRecord

fun <T : StateRecord> current(r: T): T = androidx.compose.runtime.snapshots.current(r)

fun currentSnapshot(): Snapshot = androidx.compose.runtime.snapshots.currentSnapshot()

val lock: Any
    get() = androidx.compose.runtime.snapshots.lock

@Suppress("UNCHECKED_CAST")
fun <T : StateRecord> readable(r: T, id: Int, invalid: SnapshotIdSet): T? =
    Class.forName("androidx.compose.runtime.snapshots.SnapshotKt")
        .getDeclaredMethod("readable", StateRecord::class.java, Int::class.javaPrimitiveType, SnapshotIdSet::class.java)
        .apply { isAccessible = true }
        .invoke(null, r, id, invalid) as T?
