// Stand-in for k7.b_2: Gson's internal.reflect.ReflectionHelper; a is its RECORD_HELPER (private there; read only
// by TaggedHolder.construct, a library copy, so declared here).
package k7;

public final class b_2 {
    private b_2() {
    }

    public static final q2.a_2 a = null;
}
