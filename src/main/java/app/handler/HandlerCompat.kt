/*
 * Builds a Handler on a given Looper whose messages are asynchronous where the platform allows,
 * choosing the approach by API level. From API 28 it calls createAsync through reflection. Earlier
 * versions use the hidden constructor, with a plain Handler as fallback when that constructor is
 * absent.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.InvocationTargetException

object HandlerCompat {

    @Volatile
    private var choreographer: Choreographer? = null

    @JvmStatic
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun createHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }

        // Before API 28 the async handler is only reachable through the hidden (Looper, Callback, boolean) constructor
        val constructor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.java
            )
        } catch (_: NoSuchMethodException) {
            return Handler(looper)
        }

        return constructor.newInstance(looper, null, true)
    }

    /**
     * The main-looper handler is built once when the object loads; any exception from
     * createHandler leaves this null.
     */
    private val handlerOrNull: AsyncHandler? = runCatching {
        AsyncHandler(
            createHandler(Looper.getMainLooper())
        )
    }.getOrNull()
}
