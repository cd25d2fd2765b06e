// Stand-in for the key selector of kotlin.sequences.distinct() (`{ it }`, a private stdlib lambda): INSTANCE
// gives each element back as its own key.
package sequences;

import kotlin.jvm.functions.Function1;

public final class ElementMapper implements Function1<Object, Object> {
    public static final ElementMapper INSTANCE = new ElementMapper();

    private ElementMapper() {
    }

    @Override
    public Object invoke(Object element) { return element; }
}
