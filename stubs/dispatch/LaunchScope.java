// Stand-in for kotlinx.coroutines.CoroutineScope (R8 name dispatch.LaunchScope): extends it.
package dispatch;

import kotlinx.coroutines.CoroutineScope;

public interface LaunchScope extends CoroutineScope {
}
