// Stand-in for encoding.ValueContext: com.google.firebase.encoders.ValueEncoderContext, with the two members the copy
// implements under their R8 names: addString is add(String), addBoolean add(boolean).
package encoding;

import java.io.IOException;

public interface ValueContext {
    ValueContext addString(String value) throws IOException;

    ValueContext addBoolean(boolean value) throws IOException;
}
