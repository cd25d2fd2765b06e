// Stand-in for sqlite.QueryCallback: androidx.sqlite.db.SupportSQLiteQuery (bindTo), a Kotlin alias of the real type.
package sqlite

typealias QueryCallback = androidx.sqlite.db.SupportSQLiteQuery
