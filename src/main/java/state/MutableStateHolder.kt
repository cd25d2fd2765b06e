@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package state

import androidx.compose.runtime.SnapshotMutationPolicy
import snapshots.current
import snapshots.currentSnapshot
import snapshots.lock
import snapshots.readable

/**
 * Main holder of a snapshot state value.
 *
 * @param value the wrapped value.
 * @param policy the snapshot policy kept with this state.
 */
abstract class MutableStateHolder<T> constructor(
    value: T,
    @JvmField val policy: SnapshotMutationPolicy<T>
) {

    @JvmField
    val next = StateRecord(value)

    /**
     * Returns the value of the record readable in the current snapshot. A failed lock-free read is
     * retried once under the lock with a freshly taken snapshot, and only then throws.
     */
    fun getValue(): T {
        val snapshot = currentSnapshot()
        // read again under the lock when the record is not readable in the current snapshot
        val record = readable(next, snapshot.id, snapshot.invalid) ?: synchronized(lock) {
            val latest = currentSnapshot()
            readable(next, latest.id, latest.invalid)
                ?: throw IllegalStateException("Reading a state that was created after the snapshot was taken or in a snapshot that has not yet been applied")
        }
        @Suppress("UNCHECKED_CAST")
        return record.value as T
    }

    override fun toString(): String {
        val stateRecord = current(next)
        return "MutableState(value=${stateRecord.value})@${hashCode()}"
    }
}
