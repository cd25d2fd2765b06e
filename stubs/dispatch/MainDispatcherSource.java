// Stand-in for kotlinx.coroutines.internal.MainDispatcherLoader (R8 name dispatch.MainDispatcherSource):
// dispatcher is the real one (Dispatchers.Main).
package dispatch;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherLoader;

public final class MainDispatcherSource {
    private MainDispatcherSource() {
    }

    public static final MainCoroutineDispatcher dispatcher = MainDispatcherLoader.dispatcher;
}
