package app.filter

import app.callback.Callback
import app.element.Holder

// Narrows an element to the type chosen by kind, or null when it is of another type
class TypeFilter(val kind: Int) : Callback<Holder, Any?> {

    companion object {
        @JvmField
        val roomFilter = TypeFilter(0)

        @JvmField
        val itemFilter = TypeFilter(1)
    }

    /**
     * Kind 0 casts to RoomDatabase and any other kind to ItemDatabase; a failed cast returns null.
     */
    override fun invoke(id: Holder): Any? = when (kind) {
        0 -> id as? RoomDatabase
        else -> id as? ItemDatabase
    }
}
