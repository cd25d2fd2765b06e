// Stand-in for encoding.ObjectWriter: com.google.firebase.encoders.ObjectEncoder (encode(value, context)), over the
// stand-in context encoding.ObjectContext.
package encoding;

import java.io.IOException;

public interface ObjectWriter {
    void encode(Object value, ObjectContext context) throws IOException;
}
