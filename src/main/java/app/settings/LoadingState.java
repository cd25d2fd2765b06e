/*
 * Holds process-wide loading state: a plain ready flag and a mutable flow starting at false, also
 * exposed as a read-only flow for observers.
 */
package app.settings;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class LoadingState {
	public static boolean ready = false;

	public static final MutableStateFlow loadingState = StateFlowKt.MutableStateFlow(Boolean.FALSE);

	public static final StateFlow loadingFlow = FlowKt.asStateFlow(loadingState);

}
