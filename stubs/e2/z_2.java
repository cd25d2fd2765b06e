// Stand-in for e2.z_2: androidx.room.RoomDatabase, which it extends (the app's ChangerDatabase extends this). R8
// renamed the members the generated database overrides; each real callback hands on to them:
// d createInvalidationTracker, e createOpenHelper (f_2 is the configuration), g getAutoMigrations,
// i getRequiredAutoMigrationSpecs, j getRequiredTypeConverters.
package e2;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class z_2 extends androidx.room.RoomDatabase {
    public abstract o_2 d();

    public abstract h2.e_2 e(f_2 config);

    public abstract List g(LinkedHashMap autoMigrationSpecs);

    public abstract Set i();

    public abstract Map j();

    @Override
    protected final InvalidationTracker createInvalidationTracker() { return d(); }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) { return e(new f_2(config)); }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) { return g(new LinkedHashMap(autoMigrationSpecs)); }

    @Override
    public final Set getRequiredAutoMigrationSpecs() { return i(); }

    @Override
    protected final Map getRequiredTypeConverters() { return j(); }
}
