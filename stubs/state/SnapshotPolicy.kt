// Stand-in for state.SnapshotPolicy: androidx.compose.runtime.SnapshotMutationPolicy (a Kotlin alias of the real
// type).
package state

typealias SnapshotPolicy = androidx.compose.runtime.SnapshotMutationPolicy<*>
