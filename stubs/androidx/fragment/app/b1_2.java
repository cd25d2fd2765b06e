// Stand-in for androidx.fragment.app.b1_2: androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory (a final
// class), Room's open-helper factory as the configuration holds it (e2.f_2.c); it carries the configured factory,
// and create hands on to it.
package androidx.fragment.app;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class b1_2 implements SupportSQLiteOpenHelper.Factory {
    public final SupportSQLiteOpenHelper.Factory factory;

    public b1_2(SupportSQLiteOpenHelper.Factory factory) {
        this.factory = factory;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) { return factory.create(configuration); }
}
