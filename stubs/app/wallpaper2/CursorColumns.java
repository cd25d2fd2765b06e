// Stand-in for app.wallpaper2.CursorColumns: androidx.room.util.CursorUtil (the DAOs of app.wallpaper2 name it
// without an import). getColumnIndexOrThrow and columnIndex are both CursorUtil.getColumnIndexOrThrow.
package app.wallpaper2;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public final class CursorColumns {
    private CursorColumns() {
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String name) { return CursorUtil.getColumnIndexOrThrow(cursor, name); }

    public static int columnIndex(Cursor cursor, String name) { return CursorUtil.getColumnIndexOrThrow(cursor, name); }
}
