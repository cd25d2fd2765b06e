package app.filter

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher

// Narrows an element to the type chosen by kind, or null when it is of another type
class TypeFilter(val kind: Int) : Function1<CoroutineContext.Element, Any?> {

    companion object {
        @JvmField
        val dispatcherFilter = TypeFilter(0)

        @JvmField
        val executorFilter = TypeFilter(1)
    }

    /**
     * Kind 0 casts to CoroutineDispatcher and any other kind to ExecutorCoroutineDispatcher; a failed cast returns null.
     */
    override fun invoke(element: CoroutineContext.Element): Any? = when (kind) {
        0 -> element as? CoroutineDispatcher
        else -> element as? ExecutorCoroutineDispatcher
    }
}
