// Stand-in for app.callback.Callback: kotlin.jvm.functions.Function1 (a Kotlin alias of the real type).
package app.callback

typealias Callback<P, R> = Function1<P, R>
