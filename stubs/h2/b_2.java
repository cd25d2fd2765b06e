// Stand-in for h2.b_2: androidx.sqlite.db.SupportSQLiteDatabase, which it extends. k is a member R8 renamed that
// could not be identified; TaggedCallback kind 3, its only caller, is a library lambda reduced to a null dereference.
package h2;

public interface b_2 extends androidx.sqlite.db.SupportSQLiteDatabase {
    void k(Object argument);
}
