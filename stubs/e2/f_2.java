// Stand-in for e2.f_2: androidx.room.DatabaseConfiguration, whose fields R8 renamed: a = context, b = name,
// c = sqliteOpenHelperFactory (under its stand-in androidx.fragment.app.b1_2). It carries the real configuration Room hands to createOpenHelper (e2.z_2.e).
package e2;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class f_2 {
    public final DatabaseConfiguration configuration;
    public final Context a;
    public final String b;
    public final SupportSQLiteOpenHelper.Factory c;

    public f_2(DatabaseConfiguration configuration) {
        this.configuration = configuration;
        this.a = configuration.context;
        this.b = configuration.name;
        this.c = new androidx.fragment.app.b1_2(configuration.sqliteOpenHelperFactory);
    }
}
