// Stand-in for e2.o_2: androidx.room.InvalidationTracker.
package e2;

import java.util.Map;

@SuppressWarnings({"rawtypes", "unchecked"})
public class o_2 extends androidx.room.InvalidationTracker {
    public o_2(androidx.room.RoomDatabase database, Map shadowTablesMap, Map viewTables, String... tableNames) { super(database, shadowTablesMap, viewTables, tableNames); }
}
