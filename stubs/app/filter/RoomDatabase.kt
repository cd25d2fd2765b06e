// Stand-in for RoomDatabase as app.filter.TypeFilter names it: kotlinx.coroutines.CoroutineDispatcher (TypeFilter
// kind 0 is CoroutineDispatcher.Key's safe cast), a Kotlin alias of the real type; not Room's database.
package app.filter

typealias RoomDatabase = kotlinx.coroutines.CoroutineDispatcher
