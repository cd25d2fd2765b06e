// Stand-in for app.query.QueryHolder: Room's SharedSQLiteStatement (DispatchLambda type 5 is its
// `stmt by lazy { createNewStatement() }`). sql hands on to createQuery(); database is the RoomDatabase it was
// built with (private in Room, so kept here).
package app.query

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

abstract class QueryHolder(@JvmField val database: RoomDatabase) : SharedSQLiteStatement(database) {
    val sql: String
        get() = createQuery()
}
