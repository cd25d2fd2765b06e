// Stand-in for p4.c_2: com.google.android.gms.common.internal.ClientSettings, a final class, so the stand-in holds
// the real settings and hands them on (com.google.android.gms.common.internal.a_2 passes them to GmsClient).
package p4;

import com.google.android.gms.common.internal.ClientSettings;

public final class c_2 {
    public final ClientSettings settings;

    public c_2(ClientSettings settings) {
        this.settings = settings;
    }
}
