// Stand-in for g7.e_2: firebase-encoders-json's JsonValueObjectEncoderContext (package-private there, and that library
// is not a dependency of this build): e(o) is add(o, false), g() closes the open scopes, b is its JsonWriter. They
// cannot hand on; TaggedHolder.writeJson, their caller, is a library copy no job runs.
package g7;

import android.util.JsonWriter;

import java.io.Writer;
import java.util.Map;

public final class e_2 {
    public final JsonWriter b;

    /**
     * Only the writer is kept, and e and g always throw, where the library context writes values
     * and closes its scopes.
     */
    public e_2(Writer writer, Map objectEncoders, Map valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.b = new JsonWriter(writer);
    }

    public e_2 e(Object value) {
        throw new UnsupportedOperationException("firebase-encoders-json is not part of this build");
    }

    public void g() {
        throw new UnsupportedOperationException("firebase-encoders-json is not part of this build");
    }
}
