// Stand-in for app.room.RoomDatabase: androidx.room.RoomDatabase under the name DispatchLambda type 5 uses.
package app.room

typealias RoomDatabase = androidx.room.RoomDatabase
