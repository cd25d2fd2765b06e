package app.settings;

import flow.MutableState;
import flow.ReadOnlyState;
import flow.StateFlows;

public abstract class LoadingState {
	public static boolean ready = false;

	/**
	 * Starts false. loadingFlow exposes it without write access.
	 */
	public static final MutableState loadingState = StateFlows.create(Boolean.FALSE);

	public static final ReadOnlyState loadingFlow = new ReadOnlyState(loadingState);

}
