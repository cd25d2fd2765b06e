// Stand-in for g7.d_2: firebase-encoders-json's JsonDataEncoderBuilder (not a dependency of this build); a, b, c, d
// are its objectEncoders, valueEncoders, fallbackEncoder and ignoreNullValues.
package g7;

import java.util.Map;

public final class d_2 {
    public final Map a;
    public final Map b;
    public final Object c;
    public final boolean d;

    public d_2(Map objectEncoders, Map valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.a = objectEncoders;
        this.b = valueEncoders;
        this.c = fallbackEncoder;
        this.d = ignoreNullValues;
    }
}
