package app.filter

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher

// Narrows an element to the type chosen by kind, or null when it is of another type
class TypeFilter(val kind: Int) : Function1<CoroutineContext.Element, Any?> {

    companion object {
        @JvmField
        val roomFilter = TypeFilter(0)

        @JvmField
        val itemFilter = TypeFilter(1)
    }

    /**
     * Kind 0 casts to CoroutineDispatcher and any other kind to ExecutorCoroutineDispatcher; a failed cast returns null.
     */
    override fun invoke(id: CoroutineContext.Element): Any? = when (kind) {
        0 -> id as? CoroutineDispatcher
        else -> id as? ExecutorCoroutineDispatcher
    }
}
