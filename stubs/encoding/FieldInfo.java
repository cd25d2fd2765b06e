// Stand-in for encoding.FieldInfo: com.google.firebase.encoders.FieldDescriptor (final, with a package-private
// constructor), so its two private fields, the field name and its annotation properties keyed by annotation class,
// are declared here, set by the constructor the copy calls.
package encoding;

import java.util.Map;

public final class FieldInfo {
    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldInfo(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }
}
