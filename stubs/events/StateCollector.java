// Stand-in for events.StateCollector: kotlinx.coroutines.flow.FlowCollector.
package events;

import kotlinx.coroutines.flow.FlowCollector;

public interface StateCollector extends FlowCollector<Object> {
}
