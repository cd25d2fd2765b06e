// Stand-in for app.tasks.OpenHelperCallback: R8's merged holder class, kind 25 being sqlite-framework's
// FrameworkSQLiteOpenHelper.DBRefHolder (the one-slot reference to the wrapped database). No member is called.
package app.tasks

class OpenHelperCallback(@JvmField val kind: Int, @JvmField var value: Any?)
