package app.profile.ui

import it.galremex.changercloud.MainActivity
import kotlinx.coroutines.flow.Flow
import app.profile.ui.MainStateCallback as ProfileFlowCollector

class LifecycleResumeCollector(
    val flow: Flow<Any?>,
    val activity: MainActivity
) {
    suspend fun collect() {
        // Every emission is handled by ProfileFlowCollector in mode 1.
        flow.collect(ProfileFlowCollector(activity, 1))
    }
}
