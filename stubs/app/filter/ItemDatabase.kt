// Stand-in for ItemDatabase as app.filter.TypeFilter names it: kotlinx.coroutines.ExecutorCoroutineDispatcher
// (TypeFilter kind 1 is ExecutorCoroutineDispatcher.Key's safe cast), a Kotlin alias of the real type.
package app.filter

typealias ItemDatabase = kotlinx.coroutines.ExecutorCoroutineDispatcher
