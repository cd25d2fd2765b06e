// Stand-in for state.StateRecord: Compose runtime's SnapshotMutableStateImpl.StateStateRecord (private there), the
// record holding one value of a mutable state; as the real one, it extends
// androidx.compose.runtime.snapshots.StateRecord, copies the value on assign and makes a record of it on create.
package state

class StateRecord<T>(@JvmField var value: T) : androidx.compose.runtime.snapshots.StateRecord() {
    @Suppress("UNCHECKED_CAST")
    override fun assign(value: androidx.compose.runtime.snapshots.StateRecord) { this.value = (value as StateRecord<T>).value }

    override fun create(): androidx.compose.runtime.snapshots.StateRecord = StateRecord(value)
}
