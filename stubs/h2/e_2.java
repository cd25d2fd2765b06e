// Stand-in for h2.e_2: androidx.sqlite.db.SupportSQLiteOpenHelper.
package h2;

public interface e_2 extends androidx.sqlite.db.SupportSQLiteOpenHelper {
}
