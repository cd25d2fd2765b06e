// Stand-in for encoding.ObjectContext: com.google.firebase.encoders.ObjectEncoderContext, with the two members the
// copy implements under their R8 names: addValue is add(FieldDescriptor, Object), addLong add(FieldDescriptor, long).
package encoding;

import java.io.IOException;

public interface ObjectContext {
    ObjectContext addValue(FieldInfo field, Object value) throws IOException;

    ObjectContext addLong(FieldInfo field, long value) throws IOException;
}
