// Stand-in for app.handler.AsyncHandler: kotlinx-coroutines-android's HandlerContext (internal there), the dispatcher
// over a Handler. The type is its public supertype HandlerDispatcher; the constructor AsyncHandler(handler) hands on
// to Handler.asCoroutineDispatcher(), which builds HandlerContext(handler, null).
package app.handler

import android.os.Handler
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

typealias AsyncHandler = HandlerDispatcher

fun AsyncHandler(handler: Handler): AsyncHandler = handler.asCoroutineDispatcher()
