// Stand-in for app.element.Holder: kotlin.coroutines.CoroutineContext.Element (a Kotlin alias of the real type).
package app.element

typealias Holder = kotlin.coroutines.CoroutineContext.Element
