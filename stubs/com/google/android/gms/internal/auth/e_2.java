// Stand-in for com.google.android.gms.internal.auth.e_2: the Gservices ContentObserver that marks the caches of
// f_2 stale on any change (the int is R8's class id).
package com.google.android.gms.internal.auth;

public class e_2 extends android.database.ContentObserver {
    public e_2(int classId) { super(null); }

    @Override
    public void onChange(boolean selfChange) { f_2.d.set(true); }
}
