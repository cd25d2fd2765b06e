// Stand-in for menu.SharedStatement: androidx.room.SharedSQLiteStatement (its subclasses use the real member names).
package menu;

import androidx.room.SharedSQLiteStatement;

public abstract class SharedStatement extends SharedSQLiteStatement {
    public SharedStatement(androidx.room.RoomDatabase database) {
        super(database);
    }
}
