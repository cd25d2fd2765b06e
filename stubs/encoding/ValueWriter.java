// Stand-in for encoding.ValueWriter: com.google.firebase.encoders.ValueEncoder (encode(value, context)), over the
// stand-in context encoding.ValueContext.
package encoding;

import java.io.IOException;

public interface ValueWriter {
    void encode(Object value, ValueContext context) throws IOException;
}
