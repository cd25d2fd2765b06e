// Stand-in for e2.a0_2: androidx.room.RoomOpenHelper. The decompiled call passes no schema hashes; the one given
// here is the identity hash the app's database file records (room_master_table), as before.
package e2;

import androidx.room.RoomOpenHelper;

public class a0_2 extends RoomOpenHelper {
    public a0_2(f_2 config, RoomOpenHelper.Delegate delegate) { super(config.configuration, delegate, "5d1c1e0a7f0b4c3e9a2d6b8f4e1c7a90", "5d1c1e0a7f0b4c3e9a2d6b8f4e1c7a90"); }
}
