// Stand-in for k7.b_2: Gson's internal.reflect.ReflectionHelper; b is constructorToString, a is its RECORD_HELPER
// (private there; read only by TaggedHolder.construct, a library copy, so declared here).
package k7;

import java.lang.reflect.Constructor;

import com.google.gson.internal.reflect.ReflectionHelper;

public final class b_2 {
    private b_2() {
    }

    public static final q2.a_2 a = null;

    public static String b(Constructor<?> constructor) { return ReflectionHelper.constructorToString(constructor); }
}
